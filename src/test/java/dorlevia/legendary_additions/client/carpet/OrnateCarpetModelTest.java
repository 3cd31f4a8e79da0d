/*
 * Checks which quarter of the sprite the top quads of OrnateCarpetModel.Baked sample. Carpets are
 * placed in a Level; getModelData reads a position's surroundings, and getQuads turns that data
 * into quads for the null side. A carpet in the middle of a 3 by 3 patch gets four quads in cell
 * 1,1, and a lone carpet gets four in cell 0,0.
 */
package dorlevia.legendary_additions.client.carpet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.junit.jupiter.api.Test;

class OrnateCarpetModelTest {
    private final Level level = new Level();
    private final BlockState carpet = new Block(BlockBehaviour.Properties.m_284310_()).m_49966_();
    private final OrnateCarpetModel.Baked model = new OrnateCarpetModel.Baked(new TextureAtlasSprite());

    private List<BakedQuad> quadsAt(BlockPos pos) {
        // Quads are asked for the null side, where this model returns its faces.
        ModelData data = model.getModelData(level, pos, carpet, ModelData.EMPTY);
        return model.getQuads(carpet, null, RandomSource.m_216327_(), data, null);
    }

    /** The sprite cell (0 or 1 in u and v) every vertex of the quad samples from. */
    private static void assertCell(BakedQuad quad, int cellU, int cellV) {
        for (int vertex = 0; vertex < 4; vertex++) {
            // Each vertex takes 8 ints, and ints 4 and 5 hold u and v as float bits; vertex 2, for
            // example, reads ints 20 and 21.
            float u = Float.intBitsToFloat(quad.m_111303_()[vertex * 8 + 4]);
            float v = Float.intBitsToFloat(quad.m_111303_()[vertex * 8 + 5]);
            // Cell 0 spans 0 to 0.5 and cell 1 spans 0.5 to 1.0, with both ends included.
            assertTrue(u >= cellU * 0.5f && u <= cellU * 0.5f + 0.5f && v >= cellV * 0.5f && v <= cellV * 0.5f + 0.5f, u + "," + v);
        }
    }

    @Test
    void surroundedCarpetUsesTheInteriorCellAndALoneOneTheOuterCorners() {
        // Fills x and z from -1 to 1, so the carpet at the centre has all eight neighbours; the
        // one at 10, 64, 10 has none.
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++)
                level.m_7731_(new BlockPos(x, 64, z), carpet, 3);
        level.m_7731_(new BlockPos(10, 64, 10), carpet, 3);

        List<BakedQuad> inner = quadsAt(new BlockPos(0, 64, 0));
        assertEquals(4, inner.size());
        inner.forEach(q -> assertEquals(Direction.UP, q.m_111306_()));
        inner.forEach(q -> assertCell(q, 1, 1));

        List<BakedQuad> lone = quadsAt(new BlockPos(10, 64, 10));
        assertEquals(4, lone.size());
        lone.forEach(q -> assertCell(q, 0, 0));
        // For the UP side with empty model data, no quads come back.
        assertTrue(model.getQuads(carpet, Direction.UP, RandomSource.m_216327_(), ModelData.EMPTY, null).isEmpty());
    }
}
