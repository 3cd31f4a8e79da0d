package dorlevia.legendary_additions.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

import dorlevia.legendary_additions.registry.SoundRegistry;

/**
 * Looping ambience that plays while the client level is the airship
 * dimension. Volume is fixed at unity and the attenuation is set to NONE so
 * it reads as ambient sound, not a 3D source.
 */
public class AirshipAmbientSound extends AbstractTickableSoundInstance {

    /**
     * Built once per class load. The id must match the dimension's key exactly, or the check below
     * always fails and the sound stops on its first update.
     */
    private static final ResourceKey<Level> AIRSHIP = ResourceKey.m_135785_(
            Registries.f_256858_, new ResourceLocation("legendary_additions", "airship"));

    public AirshipAmbientSound() {
        super(SoundRegistry.AIRSHIP_AMBIENCE.get(), SoundSource.AMBIENT, SoundInstance.m_235150_());
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 1.0F;
        this.f_119574_ = 1.0F;
        this.f_119582_ = true;
        this.f_119580_ = Attenuation.NONE;
    }

    @Override
    public void m_7788_() {
        Minecraft mc = Minecraft.m_91087_();
        // A null level also stops it. Stopping is final for this instance, so returning to the
        // airship needs a new one.
        if (mc.f_91073_ == null || !mc.f_91073_.m_46472_().equals(AIRSHIP)) {
            this.m_119609_();
        }
    }
}
