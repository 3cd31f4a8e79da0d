/*
 * Moves a particle along a scripted path instead of by velocity. The constructor stores the spawn
 * point and the given offsets and places the particle at spawn plus offset. m_5989_ replaces the
 * base tick: it slides the position back toward the spawn point, drops it on a fourth-power curve
 * and removes it after two thirds of travelTime. m_6355_ raises the sky part of the packed light
 * value along the same curve.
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

public class ShortEnchantParticle extends TextureSheetParticle {
    private static final int FADE_TICKS = 2;
    private final double xStart;
    private final double yStart;
    private final double zStart;
    /**
     * Length of the full path in ticks; f_107225_ is derived from it.
     */
    private final int travelTime;

    protected ShortEnchantParticle(ClientLevel level, double x, double y, double z, double xa, double ya, double za) {
        super(level, x, y, z);
        this.f_107215_ = xa;
        this.f_107216_ = ya;
        this.f_107217_ = za;
        this.xStart = x;
        this.yStart = y;
        this.zStart = z;
        // f_107215_ to f_107217_ hold the offset from the start, not a per-tick speed; m_5989_
        // scales them toward zero as f_107224_ approaches travelTime.
        this.f_107209_ = x + xa;
        this.f_107210_ = y + ya;
        this.f_107211_ = z + za;
        this.f_107212_ = this.f_107209_;
        this.f_107213_ = this.f_107210_;
        this.f_107214_ = this.f_107211_;
        this.f_107663_ = 0.1F * (this.f_107223_.m_188501_() * 0.5F + 0.2F);
        float brightness = this.f_107223_.m_188501_() * 0.6F + 0.4F;
        this.f_107227_ = 0.9F * brightness;
        this.f_107228_ = 0.9F * brightness;
        this.f_107229_ = brightness;
        this.f_107219_ = false;
        // Math.random() * 10 truncates to 0..9, so travelTime is 30 to 39, and integer division
        // below makes f_107225_ 20 to 26.
        this.travelTime = (int)(Math.random() * 10) + 30;
        // Dies after two thirds of the full travel path
        this.f_107225_ = this.travelTime * 2 / 3;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public int m_6355_(float partialTicks) {
        int packedLight = super.m_6355_(partialTicks);
        // customAge becomes (f_107224_ / travelTime)^4. At 20 of 30 ticks that is about 0.198,
        // which adds 0.198 * 240 ≈ 47 to skyLight before the clamp at 240.
        float customAge = (float)this.f_107224_ / this.travelTime;
        customAge *= customAge;
        customAge *= customAge;
        int blockLight = packedLight & 255;
        int skyLight = packedLight >> 16 & 255;
        skyLight += (int)(customAge * 15.0F * 16.0F);
        if (skyLight > 240) {
            skyLight = 240;
        }

        return blockLight | skyLight << 16;
    }

    public void m_5989_() {
        // Copies the current target into f_107209_ to f_107211_ before computing the next one, so
        // those fields trail one tick behind.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        float customAge = (float)this.f_107224_ / this.travelTime;
        customAge = 1.0F - customAge;
        float ampY = 1.0F - customAge;
        ampY *= ampY;
        ampY *= ampY;
        this.f_107212_ = this.xStart + this.f_107215_ * customAge;
        // With travelTime 30 and f_107224_ 20, customAge is 1/3, so the particle sits a third of
        // the offset from the start, and y drops a further (2/3)^4 * 1.2 ≈ 0.24.
        this.f_107213_ = this.yStart + this.f_107216_ * customAge - ampY * 1.2F;
        this.f_107214_ = this.zStart + this.f_107217_ * customAge;
        // f_107230_ ramps down over the final FADE_TICKS: with f_107225_ at 20, f_107224_ 19 gives
        // 0.5 and 20 gives 0.
        if (this.f_107224_ > this.f_107225_ - FADE_TICKS) {
            this.f_107230_ = (float)(this.f_107225_ - this.f_107224_) / FADE_TICKS;
        }

        // The post-increment compares the old value, so on the tick where f_107224_ equals
        // f_107225_ the particle still moves and fades before m_107274_ removes it.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        }
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprite;

        public Factory(SpriteSet sprite) {
            this.sprite = sprite;
        }

        @Nullable
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            ShortEnchantParticle particle = new ShortEnchantParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
            particle.m_108335_(sprite);
            return particle;
        }
    }
}
