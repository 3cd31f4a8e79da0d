/*
 * Renders chimney smoke that grows and fades: the factory passes the caller's velocity to the
 * constructor, which picks a random lifetime and starting size and stores the final size as 2.2
 * times that start. Each tick the size grows linearly from start to final, and alpha holds at 0.9
 * until 70% of life, then falls to zero.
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
import net.minecraft.util.Mth;

/**
 * Thick billowing chimney smoke. Starts dense and large, expands over its life and fades out
 * near the end.
 */
public class ChimneySmokeParticle extends TextureSheetParticle {

    /**
     * At progress 0.85 alpha is 0.9 × (1 − 0.15 / 0.3) = 0.45.
     */
    private static final float FADE_START = 0.7F;

    private final float fullQuadSize;

    protected ChimneySmokeParticle(SpriteSet sprites, ClientLevel level, double x, double y, double z,
                                   double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.m_108335_(sprites);
        // Lifetime is 120 plus a random 0–59, so 120 to 179 ticks.
        this.f_107225_ = 120 + this.f_107223_.m_188503_(60);
        // Start large so each puff reads as a thick plume, not a faint wisp.
        this.f_107663_ *= 1.6F + this.f_107223_.m_188501_() * 0.8F;
        // Final size is 2.2 times the starting size; the tick method divides by the same 2.2 to
        // recover the start, so the two constants must change together.
        this.fullQuadSize = this.f_107663_ * 2.2F;
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        this.f_172258_ = 1.0F; // no decay — the plume keeps its momentum and lazily drifts
        this.f_107219_ = false;
        this.m_107271_(0.9F); // dense
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        float progress = (float) this.f_107224_ / this.f_107225_;
        // Linear interpolation by progress: a start size of 0.3 gives a final size of 0.66 and
        // about 0.48 halfway through.
        this.f_107663_ = Mth.m_14179_(progress, this.fullQuadSize / 2.2F, this.fullQuadSize);
        if (progress > FADE_START) {
            this.m_107271_(0.9F * (1.0F - (progress - FADE_START) / (1.0F - FADE_START)));
        }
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
            // Every request, whatever its particle type, creates one smoke puff with the caller's
            // position and velocity.
            return new ChimneySmokeParticle(this.sprites, level, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }
}
