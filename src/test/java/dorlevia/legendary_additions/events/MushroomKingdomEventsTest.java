package dorlevia.legendary_additions.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MushroomKingdomEventsTest {
    private static final BlockPos POS = new BlockPos(3, 70, 3);
    private static final BlockState FLOWER = new Block(BlockBehaviour.Properties.m_284310_().m_60966_()).m_49966_();

    @TempDir
    Path folder;
    private TestWorld world;

    @BeforeEach
    void setUp() {
        world = new TestWorld(folder, MushroomKingdomEvents.class);
    }

    private boolean breakCanceled(ServerPlayer player, BlockState state) {
        return world.bus.post(new BlockEvent.BreakEvent(player.m_9236_(), POS, state, player));
    }

    @Test
    void survivalPlayersBreakOnlyFragileBlocks() {
        ServerPlayer player = world.player(world.kingdom, false);
        assertTrue(breakCanceled(player, Blocks.f_50493_.m_49966_()));
        assertFalse(breakCanceled(player, FLOWER));
    }

    @Test
    void creativePlayersAndOtherDimensionsAreNotRestricted() {
        assertFalse(breakCanceled(world.player(world.kingdom, true), Blocks.f_50493_.m_49966_()));
        assertFalse(breakCanceled(world.player(world.overworld, false), Blocks.f_50493_.m_49966_()));
    }

    @Test
    void survivalPlayersPlaceNothing() {
        ServerPlayer player = world.player(world.kingdom, false);
        assertTrue(world.bus.post(new BlockEvent.EntityPlaceEvent(world.kingdom, POS, FLOWER, player)));
    }
}
