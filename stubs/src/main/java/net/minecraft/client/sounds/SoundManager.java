/* Stand-in for Minecraft 1.20.1's net.minecraft.client.sounds.SoundManager (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

/** Hands sounds to its engine (the private field BiomeMusic's bridge reads by name). */
public class SoundManager {
    private final SoundEngine f_120349_ = new SoundEngine();

    /** play */
    public void m_120367_(SoundInstance sound) { f_120349_.m_120312_(sound); }

    /** tick: the playing sounds are updated, unless the game is paused. */
    public void m_120389_(boolean paused) { if (!paused) f_120349_.m_120302_(); }

    /** stop */
    public void m_120399_(SoundInstance sound) { f_120349_.m_120274_(sound); }

    /** isActive */
    public boolean m_120403_(SoundInstance sound) { return f_120349_.m_120305_(sound); }

    /** pause */
    public void m_120391_() { f_120349_.m_120316_(true); }

    /** resume */
    public void m_120407_() { f_120349_.m_120316_(false); }

    /** updateSourceVolume */
    public void m_120358_(SoundSource source, float volume) { f_120349_.m_120258_(source, volume); }
}
