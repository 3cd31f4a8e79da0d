/* Stand-in for the com.biomemusic.ISoundVolumeSetter class of another mod, written from Legendary Additions' callers. */
package com.biomemusic;

public class ISoundVolumeSetter {
}
