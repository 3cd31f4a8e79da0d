/*
 * Rescales the first float argument of SoundEngine's adjustVolume against the MUSIC slider value,
 * so the injected value replaces that argument at HEAD. Because require is 0, nothing fails when
 * the target method is absent.
 */
package dorlevia.legendary_additions.mixin.compat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = SoundEngine.class, priority = 1500)
public class BiomeMusicSoundEngineMixin {
    @ModifyVariable(
            method = "adjustVolume",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false,
            require = 0
    )
    private float legendary_additions$fixFadeFactor(float modifiedVolume, SoundSource soundSource, float originalVolume) {
        float sliderVolume = Minecraft.m_91087_().f_91066_.m_92147_(SoundSource.MUSIC);
        // With a slider of 0.1 or less, the divisor would be zero or negative, so 1.0 is returned
        // instead. Otherwise, with a slider of 0.6, an incoming 0.35 gives 0.25 / 0.5 = 0.5, and
        // an incoming 0.05 gives a negative value that the 0.0 bound lifts to 0.
        if (sliderVolume <= 0.1f) return 1.0f;
        return Mth.m_14036_((modifiedVolume - 0.1f) / (sliderVolume - 0.1f), 0.0f, 1.0f);
    }
}
