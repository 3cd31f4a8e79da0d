/* Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.TextureSheetParticle (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** A camera-facing quad with a sprite. */
public abstract class TextureSheetParticle extends Particle {
    /** quadSize */
    protected float f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    private SpriteSet sprites;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    /** pickSprite */
    protected void m_108335_(SpriteSet sprites) {
        this.sprites = sprites;
    }

    /** setSpriteFromAge */
    public void m_108339_(SpriteSet sprites) {
        this.sprites = sprites;
    }
}
