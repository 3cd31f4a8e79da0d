/*
 * Checks CinematicLock: start hides the player and blocks damage, stop restores the hidden state
 * the player had before, each player tick holds a locked player still, and logging in unlocks.
 */
package dorlevia.legendary_additions.cinematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.commands.TestWorld;

class CinematicLockTest {
    @TempDir
    Path world;

    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        // Each test gets a new server in its own temporary world directory.
        player = TestWorld.player(TestWorld.server(world), "Alex", true);
    }

    @Test
    void lockHidesAndProtectsThenStopRestoresThePriorState() {
        // The player is already hidden before the lock, so stop must keep them hidden.
        player.m_6842_(true);
        CinematicLock.start(player);
        assertTrue(CinematicLock.isLocked(player));
        assertTrue(player.m_20145_());
        // Damage is refused while locked.
        assertFalse(player.m_6469_(new DamageSource("generic"), 5.0F));

        // A second start must not record the forced state as the player's own.
        CinematicLock.start(player);
        CinematicLock.stop(player);
        assertFalse(CinematicLock.isLocked(player));
        // Still hidden after stop, because that was the state recorded before the first start.
        assertTrue(player.m_20145_());
        assertFalse(player.m_20147_());
    }

    @Test
    void lockedPlayerIsHeldStillEachTickAndUnlockedOnLogin() {
        CinematicLock.start(player);
        player.m_20334_(0.3, -1.0, 0.2);
        player.f_19789_ = 5.0F;
        // One END-phase tick zeroes the motion and sets the float field back to 0.
        CinematicLockEvents.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals(Vec3.f_82478_, player.m_20184_());
        assertEquals(0.0F, player.f_19789_);

        CinematicLockEvents.onPlayerLoggedIn(new PlayerEvent.PlayerLoggedInEvent(player));
        assertFalse(CinematicLock.isLocked(player));
        // Not hidden after login, since this player was not hidden before the lock.
        assertFalse(player.m_20145_());
    }
}
