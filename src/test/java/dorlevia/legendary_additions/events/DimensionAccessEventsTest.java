package dorlevia.legendary_additions.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.config.Config;

class DimensionAccessEventsTest {
    @TempDir
    Path folder;
    private TestWorld world;

    @BeforeEach
    void setUp() {
        Config.Baked.airshipDimensionEnabled = false;
        Config.Baked.mushroomKingdomEnabled = true;
        world = new TestWorld(folder, DimensionAccessEvents.class);
    }

    @Test
    void aDisabledDimensionCannotBeEntered() {
        ServerPlayer player = world.player(world.overworld, false);
        assertTrue(world.bus.post(new EntityTravelToDimensionEvent(player, AirshipDimensionEvents.AIRSHIP)));
        assertFalse(world.bus.post(new EntityTravelToDimensionEvent(player, MushroomKingdomEvents.MUSHROOM_KINGDOM)));
    }

    @Test
    void aLoginInsideADisabledDimensionGoesToTheOverworldSpawn() {
        ServerPlayer player = world.player(world.airship, false);
        world.bus.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertSame(world.overworld, player.m_9236_());
        assertTrue(player.m_20183_().equals(world.overworld.m_220360_()));
    }
}
