/*
 * Renders a spinning dandelion tuft. The constructor picks a random lifetime, size, spin rate and
 * starting angle, and starts it invisible with no gravity. Each tick advances the roll angle
 * before the base update. Alpha then rises over the first 6% of life, stays full until half, and
 * falls to zero by the end, while size shrinks from full to 60%.
 */
package dorlevia.legendary_additions.particles;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A single drifting dandelion seed tuft. Floats slowly while spinning, and fades in/out near its
 * lifespan ends.
 */
public class DandelionDriftParticle extends TextureSheetParticle {

    /**
     * Fraction of the lifetime spent fading in from transparent to opaque.
     */
    private static final float FADE_IN = 0.06F;

    private final float fullQuadSize;
    private final float spinSpeed;

    protected DandelionDriftParticle(SpriteSet sprites, ClientLevel level, double x, double y, double z,
                                     double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.m_108335_(sprites);
        // Lifetime is 30 plus a random 0–24, so 30 to 54 ticks.
        this.f_107225_ = 30 + this.f_107223_.m_188503_(25);
        // Scaled 2 to 4 times the default size; this becomes the full size the tuft shrinks from.
        this.f_107663_ *= 2.0F + this.f_107223_.m_188501_() * 2.0F;
        this.fullQuadSize = this.f_107663_;
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        this.f_172258_ = 0.96F; // slight drag so the tuft settles and hovers
        this.f_107219_ = false;
        this.f_107226_ = 0.0F; // no gravity — floats
        // Slow random spin so it tumbles in the breeze.
        this.spinSpeed = (this.f_107223_.m_188501_() - 0.5F) * 0.2F;
        // Random starting angle in 0 to 2π, so neighbouring tufts are not aligned.
        this.f_107231_ = this.f_107223_.m_188501_() * ((float) Math.PI * 2F);
        this.f_107230_ = 0.0F;
    }

    @Override
    public void m_5989_() {
        // The current angle is saved as the previous one before advancing, so rendering can blend
        // between the two angles and the spin stays smooth.
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += this.spinSpeed;
        super.m_5989_();

        // Progress runs from 0 towards 1; at 0.5 the size is 0.6 + 0.4 × 0.5 = 0.8 of full.
        float progress = (float) this.f_107224_ / this.f_107225_;
        if (progress < FADE_IN) {
            // With a 50-tick life, age 1 gives progress 0.02 and alpha 0.02 / 0.06 ≈ 0.33.
            this.f_107230_ = progress / FADE_IN;
        } else if (progress > 0.5F) {
            // With a 50-tick life, age 40 gives progress 0.8 and alpha 1 − 0.3 / 0.5 = 0.4,
            // reaching zero at the last tick.
            this.f_107230_ = 1.0F - (progress - 0.5F) / 0.5F;
        } else {
            this.f_107230_ = 1.0F;
        }
        // Shrinks a touch over its life.
        this.f_107663_ = this.fullQuadSize * (0.6F + 0.4F * (1.0F - progress));
    }

    @Override
    protected int m_6355_(float partialTick) {
        return 0xF000F0; // fullbright — tufts stay visible at night
    }

    @Override
    public boolean shouldCull() {
        return false; // the drifting sprite can sit far from its origin
    }

    @Override
    public ParticleRenderType m_7556_() {
        // Translucent sheet, so the fade in and fade out are visible.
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
            return new DandelionDriftParticle(this.sprites, level, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }
}
