/* Stand-in for Minecraft 1.20.1's net.minecraft.client.sounds.MusicManager (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.Music;

/** Plays one music track at a time through the sound manager. */
public class MusicManager {
    private SoundInstance currentMusic;

    /** startPlaying */
    public void m_120184_(Music music) {
        currentMusic = SimpleSoundInstance.m_119752_(music.m_263193_().m_203334_(), 1.0F);
        Minecraft.m_91087_().m_91106_().m_120367_(currentMusic);
    }

    /** stopPlaying */
    public void m_120186_() {
        if (currentMusic != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(currentMusic);
            currentMusic = null;
        }
    }
}
