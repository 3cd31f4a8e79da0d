package dorlevia.legendary_additions.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

import dorlevia.legendary_additions.dandelion.ClientDandelionState;
import dorlevia.legendary_additions.registry.SoundRegistry;

/**
 * Looping wind that plays while the client dandelion state is active.
 * Volume is read directly from the player's y-position so the level lerps
 * continuously from 0.1 (at or below 90) to 1.0 (at/above 200).
 *
 * Uses the {@link SoundRegistry#PARACHUTE_WIND} sound. Stops itself when the
 * player is missing or the dandelion state is no longer active.
 */
public class DandelionWindSound extends AbstractTickableSoundInstance {

    private static final double MIN_HEIGHT = 90.0;
    private static final double MAX_HEIGHT = 200.0;
    private static final float MIN_VOLUME = 0.1f;
    private static final float MAX_VOLUME = 1.0f;

    public DandelionWindSound() {
        super(SoundRegistry.PARACHUTE_WIND.get(), SoundSource.PLAYERS, SoundInstance.m_235150_());
        this.f_119578_ = true;
        this.f_119579_ = 0;
        // Starts at the floor volume so nothing loud plays before the first update sets the
        // height-based level.
        this.f_119573_ = MIN_VOLUME;
        this.f_119574_ = 1.0F;
        this.f_119582_ = true;
        this.f_119580_ = Attenuation.NONE;
    }

    @Override
    public void m_7788_() {
        Minecraft mc = Minecraft.m_91087_();
        // A missing player also stops it; this instance is never restarted.
        if (mc.f_91074_ == null || !ClientDandelionState.isActive(mc.f_91074_)) {
            this.m_119609_();
            return;
        }

        double y = mc.f_91074_.m_20186_();
        // t is 0 at y=90 and 1 at y=200 and runs past that range outside it; the clamp holds
        // volume in 0.1 to 1.0. Example: y=145 gives t=0.5, volume 0.55.
        double t = (y - MIN_HEIGHT) / (MAX_HEIGHT - MIN_HEIGHT);
        float newVolume = (float) Mth.m_14008_(MIN_VOLUME + (MAX_VOLUME - MIN_VOLUME) * t,
                MIN_VOLUME, MAX_VOLUME);
        this.f_119573_ = newVolume;
    }
}
