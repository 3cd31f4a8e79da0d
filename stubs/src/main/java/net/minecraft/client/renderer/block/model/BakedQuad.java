/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.model.BakedQuad (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

/** One baked face: packed vertex data (8 ints a vertex), tint index, facing, sprite and shading flags. */
public class BakedQuad {
    private final int[] vertices;
    private final int tintIndex;
    private final Direction direction;
    private final TextureAtlasSprite sprite;
    private final boolean shade;
    private final boolean hasAmbientOcclusion;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade, boolean hasAmbientOcclusion) {
        this.vertices = vertices;
        this.tintIndex = tintIndex;
        this.direction = direction;
        this.sprite = sprite;
        this.shade = shade;
        this.hasAmbientOcclusion = hasAmbientOcclusion;
    }

    /** getVertices */
    public int[] m_111303_() {
        return vertices;
    }

    /** getTintIndex */
    public int m_111305_() {
        return tintIndex;
    }

    /** getDirection */
    public Direction m_111306_() {
        return direction;
    }

    /** getSprite */
    public TextureAtlasSprite m_173410_() {
        return sprite;
    }

    /** isShade */
    public boolean m_111307_() {
        return shade;
    }
}
