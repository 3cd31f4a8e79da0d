/*
 * Creates a particle that ignores the caller's speeds in favour of a random sideways and upward
 * launch. It picks one of two value triples for f_107227_ to f_107229_ and sets f_107225_,
 * f_107663_ and f_107226_. Each tick, m_5989_ runs the base update and then fades f_107230_ out
 * over the second half of f_107224_ / f_107225_.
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

public class XpOrbParticle extends TextureSheetParticle {

    protected final SpriteSet animatedSprite;

    protected XpOrbParticle(SpriteSet animatedSprite, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        this.m_108335_(animatedSprite);

        this.animatedSprite = animatedSprite;

        this.f_107225_ = this.f_107223_.m_188503_(20) + 40;
        this.f_107663_ = 0.15F + this.f_107223_.m_188501_() * 0.1F;
        // xd, yd and zd reach only the superclass constructor, because these fields are
        // overwritten here. The horizontal parts are centred on zero by (draw - 0.5) * 0.3, and
        // the vertical part is at least 0.5.
        this.f_107215_ = (this.f_107223_.m_188500_() - 0.5) * 0.3;
        this.f_107216_ = 0.5 + this.f_107223_.m_188500_() * 0.5;
        this.f_107217_ = (this.f_107223_.m_188500_() - 0.5) * 0.3;

        // A coin flip from m_188499_ chooses between the triples (0, 0.9, 0.2) and (1, 0.9, 0).
        if (this.f_107223_.m_188499_()) {
            this.f_107227_ = 0;
            this.f_107228_ = 0.9F;
            this.f_107229_ = 0.2F;
        } else {
            this.f_107227_ = 1;
            this.f_107228_ = 0.9F;
            this.f_107229_ = 0;
        }

        this.f_107219_ = true;
        this.f_107226_ = 1.F;
    }

    public void m_5989_() {
        super.m_5989_();

        fadeOut();
    }

    private void fadeOut() {
        // f_107230_ stays full until the ratio reaches one half, then drops linearly: 0.75 gives
        // 0.5 and 1.0 gives 0.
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
            return new XpOrbParticle(animatedSprite, level, x, y, z, xd, yd, zd);
        }
    }

}
