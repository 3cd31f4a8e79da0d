/*
 * Builds the upward-facing quads of a carpet from one sprite. The top is split into four
 * half-block quarters, and for each quarter CarpetCtm supplies a tile and a rotation. The
 * quarter's uv corners are then rotated, and the quad is baked through Forge's
 * QuadBakingVertexConsumer.
 */
package dorlevia.legendary_additions.client.carpet;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraftforge.client.model.pipeline.QuadBakingVertexConsumer;

public class CarpetQuadBuilder {

    /**
     * The quads sit 1/16 of a block above the block's floor.
     */
    private static final float H = 0.0625f;

    private final TextureAtlasSprite sprite;

    public CarpetQuadBuilder(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    public void buildConnected(List<BakedQuad> quads, CarpetConnections c) {
        // With no connection data all flags are false, so every quarter gets an OUTER tile and the
        // carpet draws as a lone piece.
        CarpetConnections conn = (c == null)
                ? new CarpetConnections(false, false, false, false,
                false, false, false, false)
                : c;
        // Corner numbers 0 to 3 match NW, NE, SE and SW in CarpetCtm.
        buildQuarter(quads, 0, conn);
        buildQuarter(quads, 1, conn);
        buildQuarter(quads, 2, conn);
        buildQuarter(quads, 3, conn);
    }

    private void buildQuarter(List<BakedQuad> quads, int corner, CarpetConnections c) {

        int tile  = CarpetCtm.tileFor(corner, c);
        int rot   = CarpetCtm.rotationFor(corner, c, tile);

        /* quadrant world coords (0-1) */
        float x0, z0;

        // Any corner other than NW, NE or SE lands in the SW quadrant, starting at (0, 0.5).
        switch (corner) {
            case CarpetCtm.NW: x0 = 0.0f; z0 = 0.0f; break;
            case CarpetCtm.NE: x0 = 0.5f; z0 = 0.0f; break;
            case CarpetCtm.SE: x0 = 0.5f; z0 = 0.5f; break;
            default:           x0 = 0.0f; z0 = 0.5f; break;
        }

        float x1 = x0 + 0.5f;
        float z1 = z0 + 0.5f;

        /* base sprite uv for this tile */
        float u0, v0;

        // Uvs use the sprite's 0 to 16 space, split into four 8x8 tiles: OUTER at top left, EDGE
        // at top right, INNER at bottom left and INTERIOR at bottom right. BASE and any other
        // value reuse the INTERIOR tile.
        switch (tile) {
            case CarpetCtm.INTERIOR: u0 = 8.0f; v0 = 8.0f; break;
            case CarpetCtm.EDGE:     u0 = 8.0f; v0 = 0.0f; break;
            case CarpetCtm.OUTER:    u0 = 0.0f; v0 = 0.0f; break;
            case CarpetCtm.INNER:    u0 = 0.0f; v0 = 8.0f; break;
            default:                 u0 = 8.0f; v0 = 8.0f; break;
        }

        float u1 = u0 + 8.0f;
        float v1 = v0 + 8.0f;

        /* uvs unrotated TL BL BR TR */
        float[][] uv = {
                { u0, v0 }, /* v0 NW */
                { u0, v1 }, /* v1 SW */
                { u1, v1 }, /* v2 SE */
                { u1, v0 }  /* v3 NE */
        };

        /* shift the uvs by quarter turns */
        float[][] rotatedUv = new float[4][2];
        for (int i = 0; i < 4; i++) {
            // Each vertex takes the uv of the corner rot steps back, and the +4 keeps the index
            // non-negative: rot 3 at vertex 0 gives (-3 % 4 + 4) % 4 = 1, the SW uv.
            rotatedUv[i] = uv[((i - rot) % 4 + 4) % 4 ];
        }

        /* bake the quad through forge's consumer, facing up */
        BakedQuad[] out = new BakedQuad[1];
        // The lambda can only write through a final holder, so the baked quad is caught in a
        // one-slot array; the consumer hands it over after the fourth vertex.
        QuadBakingVertexConsumer b = new QuadBakingVertexConsumer(q -> out[0] = q);
        b.setSprite(sprite);
        b.setDirection(Direction.UP);

        /* emit NW SW SE NE */
        putVertex(b, x0, z0, rotatedUv[0]);
        putVertex(b, x0, z1, rotatedUv[1]);
        putVertex(b, x1, z1, rotatedUv[2]);
        putVertex(b, x1, z0, rotatedUv[3]);

        /* copy the quad with shading enabled */
        BakedQuad q = out[0];
        // Rebuilds the quad, copying every other value from the baked quad, only to pass true for
        // shade and ambient occlusion.
        quads.add(new BakedQuad(
                q.m_111303_(),
                q.m_111305_(),
                q.m_111306_(),
                q.m_173410_(),
                true,
                true
        ));
    }

    /**
     * Writes one vertex at height H, passing the uv pair through the sprite, then closes the
     * vertex so the next call starts a new one.
     */
    private void putVertex(VertexConsumer b, float x, float z, float[] uv) {
        b.m_5483_(x, H, z)
                .m_85950_(1f, 1f, 1f, 1f)
                .m_7421_(sprite.m_118367_(uv[0]), sprite.m_118393_(uv[1]))
                .m_7122_(0, 0)
                .m_7120_(0, 0)
                .m_5601_(0f, 1f, 0f)
                .m_5752_();
    }
}
