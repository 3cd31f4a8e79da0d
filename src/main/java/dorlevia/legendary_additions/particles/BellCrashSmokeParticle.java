/*
 * Renders a dense grey impact-smoke puff: the factory makes one particle per spawn request, the
 * constructor fixes a random lifetime, size, drift and shade, and each tick the puff keeps 0.95
 * alpha until 60% of its life, then fades linearly to zero by the end.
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
 * A dense, slow-drifting grey smoke puff that lingers roughly in place as a big impact cloud.
 */
public class BellCrashSmokeParticle extends TextureSheetParticle {

    /** Size multiplier for the puff. */
    private static final float SCALE = 6.0F;
    /**
     * Fraction of the lifetime after which alpha starts falling; at progress 0.8 alpha is 0.95 ×
     * (1 − 0.2 / 0.4) = 0.475.
     */
    private static final float FADE_START = 0.6F;

    protected BellCrashSmokeParticle(SpriteSet sprites, ClientLevel level, double x, double y, double z,
                                     double xSpeed, double ySpeed, double zSpeed) {
        // Zero velocity goes to the base constructor so the caller's speeds, assigned below, are
        // used exactly as given.
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.m_108335_(sprites);
        // Lifetime is 60 plus a random 0–39, so 60 to 99 ticks.
        this.f_107225_ = 60 + this.f_107223_.m_188503_(40);
        this.f_107663_ *= SCALE;
        this.f_107215_ = xSpeed;   // slow lateral drift
        this.f_107216_ = ySpeed;   // lazy rise/settle
        this.f_107217_ = zSpeed;
        this.f_107226_ = 0.02F;   // almost no gravity — it holds its place
        // Speed is multiplied by 0.92 each tick, so the initial drift falls to about 43% after 10
        // ticks and the cloud settles in place.
        this.f_172258_ = 0.92F;
        this.f_107219_ = false;
        this.m_107271_(0.95F);    // high alpha — dense
        // Darker grey tones, varied a touch between particles.
        float grey = 0.25F + this.f_107223_.m_188501_() * 0.25F;
        this.m_107253_(grey, grey, grey);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        float progress = (float) this.f_107224_ / this.f_107225_;
        if (progress > FADE_START) {
            this.m_107271_(0.95F * (1.0F - (progress - FADE_START) / (1.0F - FADE_START)));
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        // Translucent sheet, so the changing alpha is actually visible.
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
            // The particle type argument is ignored; every request yields the same smoke puff.
            return new BellCrashSmokeParticle(this.sprites, level, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }
}
