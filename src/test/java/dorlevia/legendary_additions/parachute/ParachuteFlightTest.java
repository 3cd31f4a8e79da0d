/*
 * Checks parachute flight state kept on a server player and the fall handling applied each tick.
 * Every test gets a fresh server and player from TestWorld. tick() calls the tick handler directly
 * with an end-phase player tick event, so no event bus is involved.
 */
package dorlevia.legendary_additions.parachute;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.commands.TestWorld;

class ParachuteFlightTest {
    /**
     * Tolerance for comparing velocities as doubles.
     */
    private static final double EPSILON = 1.0E-9;

    @TempDir
    Path world;

    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        player = TestWorld.player(TestWorld.server(world), "Alex", false);
    }

    private void tick() {
        ParachuteFlightEvents.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    @Test
    void stopClearsTheHeldJumpAndUnknownColorsReadAsRed() {
        ParachuteFlight.start(player, DyeColor.BLUE);
        ParachuteFlight.setHoldingJump(player, true);
        assertEquals(DyeColor.BLUE, ParachuteFlight.getColor(player));

        ParachuteFlight.stop(player);
        assertFalse(ParachuteFlight.isActive(player));
        assertFalse(ParachuteFlight.isHoldingJump(player));

        // The colour is read back from the player's persistent data. An unrecognised string there
        // makes getColor fall back to RED.
        player.getPersistentData().m_128359_(ParachuteFlight.TAG_COLOR, "plaid");
        assertEquals(DyeColor.RED, ParachuteFlight.getColor(player));
    }

    @Test
    void fallIsCappedSlowerWhileJumpingAndCrouchWins() {
        ParachuteFlight.start(player, DyeColor.RED);
        // A downward speed of 1.0 is faster than the cap, so after one tick the vertical velocity
        // equals MAX_FALL_SPEED.
        player.m_20334_(0, -1.0, 0);
        tick();
        assertEquals(ParachuteFlightEvents.MAX_FALL_SPEED, player.m_20184_().f_82480_, EPSILON);

        ParachuteFlight.setHoldingJump(player, true);
        player.m_20334_(0, -1.0, 0);
        tick();
        // While jump is held, the same fall of 1.0 is capped at -0.09, slower than the plain cap.
        assertEquals(-0.09, player.m_20184_().f_82480_, EPSILON);
        // With both arguments true, the result is -0.27, faster than the -0.09 jumping cap. The
        // test name reads this as crouching winning over jumping.
        assertEquals(-0.27, ParachuteFlightEvents.fallSpeed(true, true), EPSILON);
    }

    @Test
    void flyingClosesTheParachute() {
        ParachuteFlight.start(player, DyeColor.RED);
        // Once this ability flag is set, a single tick closes the parachute. The flag itself stays
        // true, so the handler does not clear it.
        player.m_150110_().f_35935_ = true;
        tick();
        assertFalse(ParachuteFlight.isActive(player));
        assertTrue(player.m_150110_().f_35935_);
    }
}
