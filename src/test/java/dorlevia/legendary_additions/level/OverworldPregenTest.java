/*
 * Exercises OverworldPregen in three ways: the private spiralPos order, reached through
 * reflection; the pregen pause and resume commands, run through a test server's dispatcher; and
 * the client-side generating status with its paused countdown.
 */
package dorlevia.legendary_additions.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.commands.PregenCommand;
import dorlevia.legendary_additions.commands.TestWorld;

class OverworldPregenTest {
    @TempDir
    Path world;

    @Test
    void spiralCoversEachRingSquareOnceFromTheCentreOut() throws Exception {
        Method spiral = OverworldPregen.class.getDeclaredMethod("spiralPos", long.class);
        spiral.setAccessible(true);
        Set<ChunkPos> seen = new HashSet<>();
        // Indices 0 to 24 fill the 5 by 5 square around the centre. Index 0 is ring 0, 1 to 8 are
        // ring 1 (3 times 3, less 1), and 9 to 24 are ring 2. A ring is the larger absolute
        // coordinate.
        for (long index = 0; index < 25; index++) {
            ChunkPos pos = (ChunkPos) spiral.invoke(null, index);
            int ring = index == 0 ? 0 : index < 9 ? 1 : 2;
            assertEquals(ring, Math.max(Math.abs(pos.f_45578_), Math.abs(pos.f_45579_)), "index " + index);
            assertTrue(seen.add(pos), "index " + index + " repeats " + pos);
        }
        // Index 8, the last of ring 1, lands on (1, -1).
        assertEquals(new ChunkPos(1, -1), spiral.invoke(null, 8L));
    }

    @Test
    void pregenCommandPausesAndResumes() {
        MinecraftServer server = TestWorld.server(world);
        PregenCommand.register(server.m_129892_().m_82094_());
        assertEquals(1, server.m_129892_().m_230957_(server.m_129893_(), "pregen pause"));
        // The pause flag is static on OverworldPregen, so it is read directly after each command.
        assertTrue(OverworldPregen.isPaused());
        assertEquals(1, server.m_129892_().m_230957_(server.m_129893_(), "pregen resume"));
        assertFalse(OverworldPregen.isPaused());
    }

    @Test
    void clientPauseCountsDownInWholeSecondsRoundedUp() {
        OverworldPregen.setClientGenerating(true, 40, 5);
        assertTrue(OverworldPregen.isRunning());
        assertEquals(5, OverworldPregen.getClientPausedSeconds());

        // Passing false with zeros clears both the running flag and the countdown.
        OverworldPregen.setClientGenerating(false, 0, 0);
        assertFalse(OverworldPregen.isRunning());
        assertEquals(0, OverworldPregen.getClientPausedSeconds());
    }
}
