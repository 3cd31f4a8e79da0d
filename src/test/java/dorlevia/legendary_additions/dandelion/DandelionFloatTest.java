/*
 * Tests the dandelion glide on a server player. launch sets the upward speed, limit caps a
 * velocity, and steer adjusts horizontal speed from input. The player tick handler applies the cap
 * while airborne and ends the glide once the player lands. In the numbers used, horizontal speed
 * is capped at 0.5 with its direction kept, falling at 0.09 per tick, and rising at
 * LAUNCH_VELOCITY.
 */
package dorlevia.legendary_additions.dandelion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.commands.TestWorld;

class DandelionFloatTest {
    private static final double EPSILON = 1.0E-9;

    @TempDir
    Path world;

    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        player = TestWorld.player(TestWorld.server(world), "Alex", false);
    }

    private void tick() {
        DandelionFloatEvents.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    @Test
    void launchKeepsDriftAndReplacesTheVerticalSpeed() {
        // A drifting, falling player with 8 blocks of fall distance.
        player.m_20334_(0.2, -0.5, 0.1);
        player.f_19789_ = 8.0F;
        DandelionFloat.launch(player);

        assertTrue(DandelionFloat.isActive(player));
        // x and z drift are kept, only y becomes LAUNCH_VELOCITY, and fall distance is reset to 0.
        assertEquals(new Vec3(0.2, DandelionFloat.LAUNCH_VELOCITY, 0.1), player.m_20184_());
        assertEquals(0.0F, player.f_19789_);
    }

    @Test
    void limitCapsDriftAndFallKeepingDirection() {
        // (0.6, 0.8) has horizontal length 1.0. Capping to 0.5 gives (0.3, 0.4), the same
        // direction, while the fall of -1.0 becomes -0.09.
        Vec3 limited = DandelionFloat.limit(player, new Vec3(0.6, -1.0, 0.8));
        assertEquals(0.3, limited.f_82479_, EPSILON);
        assertEquals(-0.09, limited.f_82480_, EPSILON);
        assertEquals(0.4, limited.f_82481_, EPSILON);
        // A rise of 3.45 is cut down to LAUNCH_VELOCITY.
        assertEquals(DandelionFloat.LAUNCH_VELOCITY, DandelionFloat.limit(player, new Vec3(0, 3.45, 0)).f_82480_, EPSILON);
    }

    @Test
    void steeringDecaysWithoutInputAndPullsTowardTheHeldDirection() {
        // With no input, speed decays: 0.5 becomes 0.48, a factor of 0.96.
        Vec3 idle = DandelionFloat.steer(player, new Vec3(0.5, 0, 0));
        assertEquals(0.48, idle.f_82479_, EPSILON);

        // f_20902_ = 1 is held forward input. With the player's default facing, steering from rest
        // adds 0.06 along z and nothing along x.
        player.f_20902_ = 1.0F;
        Vec3 forward = DandelionFloat.steer(player, Vec3.f_82478_);
        assertEquals(0.0, forward.f_82479_, EPSILON);
        assertEquals(0.06, forward.f_82481_, EPSILON);
    }

    @Test
    void glideIsClampedInTheAirAndEndsOnLanding() {
        DandelionFloat.launch(player);
        // A fall of -2.0 per tick is clamped by the tick handler to -0.09.
        player.m_20334_(0, -2.0, 0);
        tick();
        assertTrue(DandelionFloat.isActive(player));
        assertEquals(-0.09, player.m_20184_().f_82480_, EPSILON);

        // Puts a block directly under the player's feet.
        player.m_9236_().m_46597_(BlockPos.m_274561_(player.m_20185_(), player.m_20186_() - 1, player.m_20189_()), Blocks.f_152544_.m_49966_());
        // A small downward self-move lets the player meet that block, so the next tick sees a
        // landing.
        player.m_6478_(MoverType.SELF, new Vec3(0, -0.05, 0));
        tick();
        assertFalse(DandelionFloat.isActive(player));
    }
}
