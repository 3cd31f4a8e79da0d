/*
 * Loops a gear sound from the centre of one GearBlockEntity's block, with linear attenuation, and
 * stops it on the first tick where that block entity reports m_58901_.
 */
package dorlevia.legendary_additions.sounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

import dorlevia.legendary_additions.blockentities.GearBlockEntity;
import dorlevia.legendary_additions.registry.SoundRegistry;

public class GearAmbientSound extends AbstractTickableSoundInstance {
    /**
     * Block entity this sound is bound to; each tick checks it to decide when to stop.
     */
    private final GearBlockEntity blockEntity;

    public GearAmbientSound(GearBlockEntity blockEntity) {
        super(SoundRegistry.GEAR.get(), SoundSource.BLOCKS, SoundInstance.m_235150_());
        this.blockEntity = blockEntity;
        this.f_119578_ = true;
        this.f_119579_ = 0; // no delay between loops
        this.f_119573_ = 1.0F;
        this.f_119574_ = 1.0F;
        // Adding 0.5 on each axis puts the sound mid-block rather than at a corner. The position
        // is set once here and never moved.
        this.f_119575_ = blockEntity.m_58899_().m_123341_() + 0.5;
        this.f_119576_ = blockEntity.m_58899_().m_123342_() + 0.5;
        this.f_119577_ = blockEntity.m_58899_().m_123343_() + 0.5;
        this.f_119580_ = Attenuation.LINEAR;
    }

    @Override
    public void m_7788_() {
        if (blockEntity.m_58901_()) {
            this.m_119609_();
        }
    }
}
