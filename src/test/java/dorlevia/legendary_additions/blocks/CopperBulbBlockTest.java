package dorlevia.legendary_additions.blocks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

class CopperBulbBlockTest {
    /** A block that powers every neighbour, like a block of redstone. */
    private static final Block POWER = new Block(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
            return 15;
        }
    };

    @Test
    void togglesOnRisingEdgeOnly() {
        BlockTestWorld world = new BlockTestWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.place(pos, new CopperBulbBlock(BlockBehaviour.Properties.m_284310_()).m_49966_());

        world.place(pos.m_122029_(), POWER.m_49966_());
        assertTrue(world.level.m_8055_(pos).m_61143_(CopperBulbBlock.LIT), "rising edge lights it");

        world.place(pos.m_122029_(), Blocks.f_50016_.m_49966_());
        assertTrue(world.level.m_8055_(pos).m_61143_(CopperBulbBlock.LIT), "falling edge leaves it lit");
        assertFalse(world.level.m_8055_(pos).m_61143_(CopperBulbBlock.POWERED));

        world.place(pos.m_122029_(), POWER.m_49966_());
        assertFalse(world.level.m_8055_(pos).m_61143_(CopperBulbBlock.LIT), "next rising edge puts it out");
    }
}
