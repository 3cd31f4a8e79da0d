/*
 * Checks that parachute, dandelion and cinematic state moves between the server and the
 * client-side caches in both directions. Server calls such as start, stop and launch are expected
 * to push state to the client themselves, since each test reads the client cache right after them
 * without sending anything. The three client caches are static and are cleared after every test,
 * so state from one test's player cannot leak into the next.
 */
package dorlevia.legendary_additions.network.packets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.world.item.DyeColor;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.cinematic.ClientCinematicState;
import dorlevia.legendary_additions.dandelion.ClientDandelionState;
import dorlevia.legendary_additions.dandelion.DandelionFloat;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.parachute.ClientParachuteState;
import dorlevia.legendary_additions.parachute.ParachuteFlight;
import dorlevia.legendary_additions.parachute.ParachuteFlightEvents;

/** Flight and cinematic states travel between the server and the client's caches. */
class PlayerStatePacketsTest {
    private InProcessClient client;

    @BeforeEach
    void join(@TempDir Path world) {
        client = new InProcessClient(world);
    }

    @AfterEach
    void leave() {
        client.leave();
        ClientParachuteState.clearAll();
        ClientDandelionState.clearAll();
        ClientCinematicState.clearAll();
    }

    @Test
    void parachuteOpensHoldsJumpAndClosesOnBothSides() {
        // Calling start alone must fill the client cache, colour included.
        ParachuteFlight.start(client.player, DyeColor.BLUE);
        assertTrue(ClientParachuteState.isActive(client.player));
        assertEquals(DyeColor.BLUE, ClientParachuteState.getColor(client.player));

        // The held-jump state travels from client to server.
        NetworkHandler.INSTANCE.sendToServer(new ParachuteJumpPacket(true));
        assertTrue(ParachuteFlight.isHoldingJump(client.player));

        // Closing ends the flight on the server, and that change is sent back, since the client
        // cache must read inactive too.
        NetworkHandler.INSTANCE.sendToServer(new CloseParachutePacket());
        assertFalse(ParachuteFlight.isActive(client.player));
        assertFalse(ClientParachuteState.isActive(client.player));

        // a death with the parachute open closes it on the client too
        ParachuteFlight.start(client.player, DyeColor.BLUE);
        // The handler is called directly with the same player as both the old and the new one.
        // This checks what the handler does, not whether it is subscribed to the event bus.
        ParachuteFlightEvents.onPlayerClone(new PlayerEvent.Clone(client.player, client.player, true));
        assertFalse(ClientParachuteState.isActive(client.player));
    }

    @Test
    void dandelionFloatReachesTheClient() {
        DandelionFloat.launch(client.player);
        assertTrue(ClientDandelionState.isActive(client.player));

        // Stopping must also clear the client side, not only the server state.
        DandelionFloat.stop(client.player);
        assertFalse(ClientDandelionState.isActive(client.player));
    }

    @Test
    void cinematicLockHidesThePlayerUntilReleased() {
        NetworkHandler.INSTANCE.sendToServer(new CinematicLockPacket(true));
        // The lock packet sets the player's m_20145_ flag on the server and marks the player
        // hidden in the client cache.
        assertTrue(client.player.m_20145_());
        assertTrue(ClientCinematicState.isHidden(client.player));

        // Releasing the lock reverses both of them.
        NetworkHandler.INSTANCE.sendToServer(new CinematicLockPacket(false));
        assertFalse(client.player.m_20145_());
        assertFalse(ClientCinematicState.isHidden(client.player));
    }
}
