/* Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.sounds.SoundInstance (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

public interface SoundInstance {
    /** canStartSilent */
    default boolean m_7784_() {
        return false;
    }

    /** createUnseededRandom */
    static RandomSource m_235150_() {
        return RandomSource.m_216327_();
    }

    enum Attenuation { NONE, LINEAR }
}
