package dorlevia.legendary_additions.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;

import dorlevia.legendary_additions.registry.BlockRegistry;

class CaptainChairTopBlockTest {
    @Test
    void topFollowsTheChairAndTakesItAlong() {
        BlockTestWorld world = new BlockTestWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.place(pos, BlockRegistry.CAPTAIN_CHAIR.get().m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.EAST));

        assertTrue(world.level.m_8055_(pos.m_7494_()).m_60734_() instanceof CaptainChairTopBlock);
        assertEquals(Direction.EAST, world.level.m_8055_(pos.m_7494_()).m_61143_(HorizontalDirectionalBlock.f_54117_));

        world.place(pos.m_7494_(), Blocks.f_50016_.m_49966_());
        assertTrue(world.level.m_46859_(pos), "breaking the top removes the chair");
    }
}
