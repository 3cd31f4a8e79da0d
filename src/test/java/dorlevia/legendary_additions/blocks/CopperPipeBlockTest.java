package dorlevia.legendary_additions.blocks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import dorlevia.legendary_additions.registry.BlockRegistry;

class CopperPipeBlockTest {
    private static final Block SOLID = new Block(BlockBehaviour.Properties.m_284310_());

    @Test
    void pipeOnlyPipeJoinsPipesButNotSolidFaces() {
        BlockTestWorld world = new BlockTestWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        Block pipe = BlockRegistry.COPPER_PIPE.get();
        world.place(pos.m_122029_(), pipe.m_49966_());
        world.place(pos.m_122024_(), SOLID.m_49966_());
        BlockPlaceContext sneaking = new BlockPlaceContext(world.level, null, InteractionHand.MAIN_HAND, ItemStack.f_41583_,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)) {
            @Override
            public boolean m_7078_() {
                return true;
            }
        };

        BlockState placed = world.place(pos, pipe.m_5573_(sneaking));
        assertTrue(placed.m_61143_(CopperPipeBlock.PIPE_ONLY));
        assertTrue(placed.m_61143_(PipeBlock.f_55149_), "joins the pipe to the east");
        assertFalse(placed.m_61143_(PipeBlock.f_55151_), "ignores the solid face to the west");

        world.place(pos.m_122012_(), SOLID.m_49966_());
        assertFalse(world.level.m_8055_(pos).m_61143_(PipeBlock.f_55148_), "stays pipe-only on a neighbour update");
    }
}
