package dorlevia.legendary_additions.particles;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

import dorlevia.legendary_additions.client.OculusCompat;

/**
 * A very large, subtle cloud used as a thin atmospheric mist.
 * Long-lived, drifting slowly, slowly fading in/out, and heavily transparent.
 */
public class AirshipCloudParticle extends TextureSheetParticle {

    private final float fullQuadSize;

    protected AirshipCloudParticle(SpriteSet sprites, ClientLevel level, double x, double y, double z,
                                   double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.m_108335_(sprites);
        this.f_107225_ = 600 + this.f_107223_.m_188503_(80);
        this.f_107663_ *= 60.0F + this.f_107223_.m_188501_() * 12.0F;
        // The full size is saved before zeroing, because tick scales every frame from this value.
        this.fullQuadSize = this.f_107663_;
        this.f_107663_ = 0.0F; // grow from nothing
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        this.f_172258_ = 1.0F; // no velocity decay — keep the drift going the whole lifetime
        this.f_107219_ = false;
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
        // Zero alpha and zero size keep it invisible until tick sets them.
        this.f_107230_ = 0.0F; // fade in from nothing
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // progress is the ratio of f_107224_ to f_107225_.
        float progress = (float) this.f_107224_ / this.f_107225_;
        // Growth while fading in, then a slow fade out. Base alpha stays low so
        // several overlapping clouds read as a gentle mist rather than opaque puffs.
        float maxAlpha = 0.5F;
        // Grows and fades in over the first 15%. Example: at progress 0.075, p is 0.5, so alpha is
        // 0.25 at half size.
        if (progress < 0.15F) {
            float p = progress / 0.15F;
            this.f_107230_ = p * maxAlpha;
            this.f_107663_ = this.fullQuadSize * p;
        } else if (progress > 0.70F) {
            // Fades out over the last 30% at full size. Example: at progress 0.85, p is 0.5 and
            // alpha 0.25; at 1.0 alpha is 0.
            float p = 1.0F - (progress - 0.70F) / 0.30F;
            this.f_107230_ = p * maxAlpha;
            this.f_107663_ = this.fullQuadSize;
        } else {
            this.f_107230_ = maxAlpha;
            this.f_107663_ = this.fullQuadSize;
        }
    }

    @Override
    protected int m_6355_(float partialTick) {
        return 0xF000F0; // fullbright — the mist doesn't vanish at night
    }

    @Override
    public boolean shouldCull() {
        return false; // the sprite extends far beyond the emitter
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Nullable
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            // No particle while a shader pack is in use.
            if (OculusCompat.isShaderPackInUse()) {
                // Checked on each spawn, so turning a shader pack on or off affects the next
                // particle.
                return null;
            }
            return new AirshipCloudParticle(this.sprites, level, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }
}
