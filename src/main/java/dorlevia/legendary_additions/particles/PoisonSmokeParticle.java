/*
 * Builds a drifting smoke particle from the sprite set its Factory passes in. The constructor
 * randomises a heading, f_107225_ and the scale. Each tick, m_5989_ runs the base update, re-rolls
 * the heading on every fifth value of f_107224_ and nudges the horizontal speed along it. It then
 * reapplies the sprite set with m_108339_ and fades f_107230_ out over the second half of
 * f_107224_ / f_107225_.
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

public class PoisonSmokeParticle extends TextureSheetParticle {

    protected final SpriteSet animatedSprite;
    /**
     * Heading in radians for the small horizontal push in m_5989_; it is re-rolled whenever
     * f_107224_ is a multiple of 5.
     */
    private float angle;

    protected PoisonSmokeParticle(SpriteSet animatedSprite, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        this.m_108339_(animatedSprite);

        this.animatedSprite = animatedSprite;

        this.angle = this.f_107223_.m_188501_() * (float) (Math.PI * 2);
        this.f_107225_ = this.f_107223_.m_188503_(20) + 20;
        // f_107663_ is multiplied by 2 plus half a random draw, so a draw of 0.5 scales it by
        // 2.25.
        this.f_107663_ *= (2 + this.f_107223_.m_188501_() * 0.5);
        this.f_107215_ = xd;
        this.f_107216_ = yd + (this.f_107223_.m_188500_() * 0.1);
        this.f_107217_ = zd;

        this.f_107227_ = 1.f;
        this.f_107228_ = 1.f;
        this.f_107229_ = 1.f;
        this.f_107219_ = true;
    }

    public void m_5989_() {
        super.m_5989_();

        if (this.f_107224_ % 5 == 0) {
            // Math.random() lies in [0, 1), so the new heading can point anywhere in a full turn.
            this.angle = (float) Math.random() * (float)(Math.PI * 2);
        }

        // Adds a push of length 0.0005 along the heading, cos into x and sin into z. The push
        // piles onto the existing speed every tick rather than replacing it.
        this.f_107215_ = this.f_107215_ + Math.cos(this.angle) * 0.0005;
        this.f_107217_ = this.f_107217_ + Math.sin(this.angle) * 0.0005;

        this.m_108339_(this.animatedSprite);

        fadeOut();
    }

    private void fadeOut() {
        // f_107230_ stays at 1 before the ratio reaches one half, then falls twice as fast as the
        // ratio grows: 0.75 gives 0.5 and 1.0 gives 0.
        if ((float)this.f_107224_ / this.f_107225_ < 0.50F) {
            this.f_107230_ = 1;
        } else {
            this.f_107230_ = 1 - ((float)this.f_107224_ / this.f_107225_ - 0.50F) * 2;
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet animatedSprite;

        public Factory(SpriteSet animatedSprite) {
            this.animatedSprite = animatedSprite;
        }

        @Nullable
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            PoisonSmokeParticle poisonSmokeParticle = new PoisonSmokeParticle(animatedSprite, level, x, y, z, xd, yd, zd);
            // The factory applies m_108335_ after construction, on top of the m_108339_ call the
            // constructor already made.
            poisonSmokeParticle.m_108335_(animatedSprite);
            return poisonSmokeParticle;
        }
    }

}
