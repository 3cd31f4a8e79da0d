/* Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.sounds.AbstractTickableSoundInstance (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound updated every tick until it stops itself. */
public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        super(sound, source, random);
    }

    public boolean m_7801_() { return stopped; }

    protected final void m_119609_() { stopped = true; }

    public abstract void m_7788_();
}
