package dorlevia.legendary_additions.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import dorlevia.legendary_additions.level.FragileRespawnData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.LogicalSide;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FragileRespawnEventsTest {
    private static final BlockPos POS = new BlockPos(1, 65, 1);
    private static final BlockState FLOWER = new Block(BlockBehaviour.Properties.m_284310_().m_60966_()).m_49966_();

    @TempDir
    Path folder;
    private TestWorld world;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        // Both handlers, as in the game: the Kingdom's refusal runs before the LOWEST recorder.
        world = new TestWorld(folder, MushroomKingdomEvents.class, FragileRespawnEvents.class);
        player = world.player(world.kingdom, false);
    }

    /** Breaks the block as the game does: the event first, then the block goes unless refused. */
    private void breakBlock(BlockState state) {
        world.kingdom.m_46597_(POS, state);
        if (!world.bus.post(new BlockEvent.BreakEvent(world.kingdom, POS, state, player)))
            world.kingdom.m_46597_(POS, Blocks.f_50016_.m_49966_());
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.kingdom.tickBlocks();
            world.bus.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, world.kingdom));
        }
    }

    @Test
    void anInstantlyBrokenBlockRegrowsAfterSixtySeconds() {
        breakBlock(FLOWER);
        tick(FragileRespawnEvents.RESPAWN_TICKS - 1);
        assertTrue(world.kingdom.m_8055_(POS).m_60795_());
        tick(1);
        assertEquals(FLOWER, world.kingdom.m_8055_(POS));
    }

    @Test
    void aBreakRefusedByTheKingdomIsNotRecorded() {
        breakBlock(Blocks.f_50493_.m_49966_());
        assertTrue(FragileRespawnData.get(world.kingdom).pending.isEmpty());
    }
}
