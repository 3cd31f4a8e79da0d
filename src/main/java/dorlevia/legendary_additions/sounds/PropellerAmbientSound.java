/*
 * Loops a propeller sound from the centre of one PropellerBlockEntity's block, with linear
 * attenuation, and ends it on the first tick where that block entity reports m_58901_.
 */
package dorlevia.legendary_additions.sounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

import dorlevia.legendary_additions.blockentities.PropellerBlockEntity;
import dorlevia.legendary_additions.registry.SoundRegistry;

public class PropellerAmbientSound extends AbstractTickableSoundInstance {
    /**
     * Block entity driving this sound; its state is checked on every tick.
     */
    private final PropellerBlockEntity blockEntity;

    public PropellerAmbientSound(PropellerBlockEntity blockEntity) {
        super(SoundRegistry.PROPELLER.get(), SoundSource.BLOCKS, SoundInstance.m_235150_());
        this.blockEntity = blockEntity;
        this.f_119578_ = true;
        this.f_119579_ = 0; // no delay between loops
        this.f_119573_ = 1.0F;
        this.f_119574_ = 1.0F;
        // Half-block offsets on each axis place the sound at the block's centre. These coordinates
        // are only written here, so the sound never moves afterward.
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
