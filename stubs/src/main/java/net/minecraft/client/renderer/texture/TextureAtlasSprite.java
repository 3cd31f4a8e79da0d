/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.texture.TextureAtlasSprite (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.texture;

/** A sprite's place in its atlas; no atlas is stitched here, so a sprite spans the whole atlas. */
public class TextureAtlasSprite {
    private final float u0 = 0.0F, u1 = 1.0F, v0 = 0.0F, v1 = 1.0F;

    /** getU: sprite-local u in sixteenths to atlas u. */
    public float m_118367_(double u) {
        return u0 + (u1 - u0) * (float) u / 16.0F;
    }

    /** getV */
    public float m_118393_(double v) {
        return v0 + (v1 - v0) * (float) v / 16.0F;
    }
}
