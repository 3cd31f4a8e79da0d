/*
 * Spawns a particle through its Factory with the given sprite set, a randomised f_107225_ and
 * f_107663_, and an upward, jittered velocity. Each tick, m_5989_ runs the base update and then
 * sets f_107230_ from the ratio f_107224_ / f_107225_, while m_6355_ returns a fixed value.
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

public class EmeraldLootParticle extends TextureSheetParticle {

    protected EmeraldLootParticle(SpriteSet sprites, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);

        this.m_108335_(sprites);
        this.f_107225_ = f_107223_.m_188503_(15) + 30;
        this.f_107663_ = 0.12F + f_107223_.m_188501_() * 0.08F;

        // Each horizontal part adds (m_188500_() - 0.5) * 0.2 to the caller's speed, so a draw of
        // 0.75 adds 0.05 and a draw of 0.25 subtracts 0.05.
        this.f_107215_ = xd + (f_107223_.m_188500_() - 0.5) * 0.2;
        // The vertical part always gains at least 0.25 on top of yd; a draw of 0.5 adds 0.4.
        this.f_107216_ = yd + 0.25 + f_107223_.m_188500_() * 0.3;
        this.f_107217_ = zd + (f_107223_.m_188500_() - 0.5) * 0.2;

        this.f_107219_ = true;
        this.f_107226_ = 0.6F;
        this.f_172258_ = 0.95F;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        float progress = (float) f_107224_ / f_107225_;
        // f_107230_ stays at 1 until the ratio reaches 0.6, then falls by 2.5 per unit of ratio,
        // so 0.8 gives 0.5 and 1.0 gives 0.
        f_107230_ = progress < 0.6F ? 1.0F : 1.0F - (progress - 0.6F) * 2.5F;
    }

    @Override
    public int m_6355_(float partialTick) {
        // Full brightness regardless of surrounding light
        return 15728880;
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
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new EmeraldLootParticle(this.sprites, level, x, y, z, xd, yd, zd);
        }
    }
}
