/* Stand-in for Minecraft 1.20.1's net.minecraft.sounds.Music (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.sounds;

public class Music {
}
