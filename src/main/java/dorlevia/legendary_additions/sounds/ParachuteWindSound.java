package dorlevia.legendary_additions.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

import dorlevia.legendary_additions.items.BalloonParachuteItem;
import dorlevia.legendary_additions.registry.SoundRegistry;

/**
 * Looping wind while the Balloon Parachute is deployed. Volume fades in as
 * the player's height rises.
 */
public class ParachuteWindSound extends AbstractTickableSoundInstance {

    public ParachuteWindSound() {
        super(SoundRegistry.PARACHUTE_WIND.get(), SoundSource.PLAYERS, SoundInstance.m_235150_());
        this.f_119578_ = true;
        this.f_119579_ = 0;
        // Starts at full volume until the first update replaces it with the height-based level.
        this.f_119573_ = 1.0F;
        this.f_119574_ = 1.0F;
        this.f_119582_ = true; // follow the local player's position
        this.f_119580_ = Attenuation.NONE;
    }

    @Override
    public void m_7788_() {
        Minecraft mc = Minecraft.m_91087_();
        // Stops as soon as the parachute is not deployed or the player is gone.
        if (mc.f_91074_ == null || !BalloonParachuteItem.isDeployed(mc.f_91074_)) {
            this.m_119609_();
            return;
        }
        // Fade volume between 0.1 and 1.0 based on the player's y.
        double y = mc.f_91074_.m_20186_();
        // 110 is 200 minus 90. Outside that band t leaves 0..1 and the clamp pins volume; y=145
        // gives 0.55.
        double t = (y - 90.0) / 110.0; // 90 → 0, 200 → 1
        float newVolume = (float) Mth.m_14008_(0.1 + 0.9 * t, 0.1, 1.0);
        this.f_119573_ = newVolume;
    }
}
