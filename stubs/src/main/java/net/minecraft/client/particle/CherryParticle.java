/* Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.CherryParticle (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** A falling petal: its lifetime counts down to removal while it sinks slowly. */
public class CherryParticle extends TextureSheetParticle {
    protected CherryParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        m_108335_(sprites);
        this.f_107225_ = 300;
        this.f_107226_ = 0.0075F;
        this.f_107663_ *= 0.75F;
    }

    @Override
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107225_-- <= 0) {
            m_107274_();
            return;
        }
        f_107216_ -= f_107226_;
        f_107212_ += f_107215_;
        f_107213_ += f_107216_;
        f_107214_ += f_107217_;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }
}
