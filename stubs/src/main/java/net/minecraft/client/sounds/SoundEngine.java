/* Stand-in for Minecraft 1.20.1's net.minecraft.client.sounds.SoundEngine (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.sounds;

public class SoundEngine {
}
