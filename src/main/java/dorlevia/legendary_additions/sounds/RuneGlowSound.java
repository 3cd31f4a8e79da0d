/*
 * Loops a glow sound on one RuneOfTheForestEntity. The entity's m_20185_, m_20186_ and m_20189_
 * are copied into the sound's position at construction and again on each tick, so the sound
 * follows the entity, and the loop stops once m_213877_ is true.
 */
package dorlevia.legendary_additions.sounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

import dorlevia.legendary_additions.entities.RuneOfTheForestEntity;
import dorlevia.legendary_additions.registry.SoundRegistry;

public class RuneGlowSound extends AbstractTickableSoundInstance {
    /**
     * Entity this sound tracks; its position is read on every tick.
     */
    private final RuneOfTheForestEntity rune;

    public RuneGlowSound(RuneOfTheForestEntity rune) {
        super(SoundRegistry.RUNE_GLOW.get(), SoundSource.AMBIENT, SoundInstance.m_235150_());
        this.rune = rune;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 1.0F;
        this.f_119574_ = 1.0F;
        this.f_119580_ = Attenuation.LINEAR;
        this.f_119575_ = rune.m_20185_();
        this.f_119576_ = rune.m_20186_();
        this.f_119577_ = rune.m_20189_();
    }

    @Override
    public void m_7788_() {
        if (rune.m_213877_()) {
            this.m_119609_();
        } else {
            // Refreshed only while the entity is present, so a stopped sound keeps the last
            // position it was given.
            this.f_119575_ = rune.m_20185_();
            this.f_119576_ = rune.m_20186_();
            this.f_119577_ = rune.m_20189_();
        }
    }
}
