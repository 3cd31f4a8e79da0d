package dorlevia.legendary_additions.blocks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import dorlevia.legendary_additions.blockentities.EntityMarkerBlockEntity;
import dorlevia.legendary_additions.registry.BlockRegistry;

class EntityMarkerBlockTest {
    @Test
    void survivalPlayerNearbyTurnsTheMarkerIntoItsReplaceBlock() {
        BlockTestWorld world = new BlockTestWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.place(pos, BlockRegistry.ENTITY_MARKER.get().m_49966_());
        ((EntityMarkerBlockEntity) world.level.m_7702_(pos)).setReplaceBlock("legendary_additions:copper_bulb[lit=true]");
        world.player(0.5, 64, 3.5);

        for (int i = 1; i < 20; i++)
            world.level.tickBlocks();
        assertTrue(world.level.m_8055_(pos).m_60713_(BlockRegistry.ENTITY_MARKER.get()), "checks once a second");

        world.level.tickBlocks();
        BlockState replaced = world.level.m_8055_(pos);
        assertTrue(replaced.m_60713_(BlockRegistry.COPPER_BULB.get()));
        assertTrue(replaced.m_61143_(CopperBulbBlock.LIT));
    }
}
