/* Stand-in for the com.biomemusic.ISoundVolumeSetter class of another mod, written from Legendary Additions' callers. */
package com.biomemusic;

import net.minecraft.sounds.SoundSource;

/** Implemented by the sound engine when BiomeMusic is loaded. */
public interface ISoundVolumeSetter {
    void adjustVolume(SoundSource source, float volume);
}
