/*
 * Drives DelayCommand by hand. It registers the delay command and a "mark" command that records
 * the source it ran with, then fires the server-started, server-tick and server-stopped handlers
 * directly. The timings show 20 ticks per second: 2.5 seconds runs on tick 50. A command still
 * pending at a stop comes back on the next start with its position, permission level, level and
 * remaining time.
 */
package dorlevia.legendary_additions.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DelayCommandTest {
    @TempDir
    Path world;

    /** The sources the "mark" command ran with, in order. */
    private final List<CommandSourceStack> marks = new ArrayList<>();

    private MinecraftServer start() {
        MinecraftServer server = TestWorld.server(world);
        // Both commands go into the server's own dispatcher, so delay can later dispatch mark.
        DelayCommand.register(server.m_129892_().m_82094_());
        server.m_129892_().m_82094_().register(Commands.m_82127_("mark").executes(context -> {
            marks.add(context.getSource());
            return 1;
        }));
        // The restart test depends on this call: a command saved under the same world folder is
        // back in time for the later ticks.
        DelayCommand.onServerStarted(new ServerStartedEvent(server));
        return server;
    }

    private static void tick(MinecraftServer server, int ticks) {
        // Each loop step is one END-phase server tick.
        for (int i = 0; i < ticks; i++) DelayCommand.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
    }

    @AfterEach
    void stop() {
        // Stopping after every test keeps a pending command from carrying into the next one. The
        // restart test also stops by itself before starting again.
        DelayCommand.onServerStopped(new ServerStoppedEvent(null));
    }

    @Test
    void commandRunsWhenItsSecondsHavePassed() {
        MinecraftServer server = start();
        // A leading "/" is accepted, and 1 means the command was queued.
        assertEquals(1, server.m_129892_().m_230957_(server.m_129893_(), "/delay 2.5 mark"));

        // 2.5 s × 20 = 50 ticks: nothing runs on tick 49, mark runs on tick 50, and it never runs
        // again.
        tick(server, 49);
        assertEquals(0, marks.size());
        tick(server, 1);
        assertEquals(1, marks.size());
        tick(server, 100);
        assertEquals(1, marks.size());
    }

    @Test
    void delayShorterThanATickWaitsOneTick() {
        MinecraftServer server = start();
        // 0.01 s is a fifth of a tick, yet it still runs after exactly one tick.
        server.m_129892_().m_230957_(server.m_129893_(), "delay 0.01 mark");

        tick(server, 1);
        assertEquals(1, marks.size());
    }

    @Test
    void outOfRangeDelayAndLowPermissionAreRefused() {
        MinecraftServer server = start();
        // A delay of 86401 seconds is refused.
        assertEquals(0, server.m_129892_().m_230957_(server.m_129893_(), "delay 86401 mark"));
        // A source at permission level 1 is refused as well, and neither refused line runs later.
        assertEquals(0, server.m_129892_().m_230957_(server.m_129893_().m_81325_(1), "delay 1 mark"));

        tick(server, 40);
        assertEquals(0, marks.size());
    }

    @Test
    void pendingCommandSurvivesARestartWithItsSourceAndRemainingTime() {
        MinecraftServer server = start();
        Vec3 at = new Vec3(10.5, 70, -3.5);
        // The source carries a position and permission level 3, which the restored command must
        // keep.
        server.m_129892_().m_230957_(server.m_129893_().m_81348_(at).m_81325_(3), "delay 3 mark");
        // 20 of the 60 ticks pass before the stop, leaving 40.
        tick(server, 20);
        // Saving before the stop is what lets the pending command reach the new server.
        server.saveAll();
        DelayCommand.onServerStopped(new ServerStoppedEvent(server));

        MinecraftServer restarted = start();
        // 39 ticks after the restart is one short, and the 40th runs mark, for 60 ticks in all.
        tick(restarted, 39);
        assertEquals(0, marks.size());
        tick(restarted, 1);
        assertEquals(1, marks.size());
        CommandSourceStack source = marks.get(0);
        assertEquals(at.f_82479_, source.m_81371_().f_82479_);
        assertEquals(at.f_82481_, source.m_81371_().f_82481_);
        // The restored source keeps level 3 and is not raised to 4.
        assertTrue(source.m_6761_(3));
        assertFalse(source.m_6761_(4));
        // The source's level is the restarted server's overworld, not the old server's.
        assertEquals(restarted.m_129783_(), source.m_81372_());
    }
}
