/*
 * Tests the mushroom kingdom wipe, which the mushroomkingdom command schedules or cancels and
 * MushroomKingdomInstaller carries out on the next ServerAboutToStartEvent. Each test enables the
 * feature in Config.Baked, builds a server in a temp folder through TestWorld and registers the
 * command on its dispatcher. It also turns the flag off afterwards. The map test writes one chunk
 * and a data file into the kingdom folder, then checks two starts: one without a request keeps
 * them, and one after a request moves the region to backup_v1, deletes the data file, clears the
 * request and writes a wipe count.
 */
package dorlevia.legendary_additions.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.storage.RegionFile;
import net.minecraftforge.event.server.ServerAboutToStartEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.commands.MushroomKingdomCommand;
import dorlevia.legendary_additions.commands.TestWorld;
import dorlevia.legendary_additions.config.Config;

class MushroomKingdomInstallerTest {
    @TempDir
    Path world;

    private MinecraftServer server;
    private Path root;

    @BeforeEach
    void setUp() {
        Config.Baked.mushroomKingdomEnabled = true;
        server = TestWorld.server(world);
        MushroomKingdomCommand.register(server.m_129892_().m_82094_());
        root = world.resolve("dimensions/legendary_additions/mushroom_kingdom");
    }

    @AfterEach
    void tearDown() {
        // The flag is static, so turning it off keeps the enabled kingdom from leaking into other
        // test classes.
        Config.Baked.mushroomKingdomEnabled = false;
    }

    /**
     * Runs a command as the server's own source and returns its result, which the tests expect to
     * be 1 when the command took effect and 0 otherwise.
     */
    private int run(String command) {
        return server.m_129892_().m_230957_(server.m_129893_(), command);
    }

    private void start() {
        MushroomKingdomInstaller.onServerAboutToStart(new ServerAboutToStartEvent(server));
    }

    @Test
    void wipeCanBeScheduledAndCancelledByOperatorsOnly() {
        // With nothing scheduled, status returns 0, and wipe from a source lowered by m_81325_(2)
        // also returns 0. The full server source does schedule the wipe, after which status
        // returns 1.
        assertEquals(0, run("mushroomkingdom status"));
        assertEquals(0, server.m_129892_().m_230957_(server.m_129893_().m_81325_(2), "mushroomkingdom wipe"));
        assertEquals(1, run("mushroomkingdom wipe"));
        assertEquals(1, run("mushroomkingdom status"));

        // Cancel returns 1 only while a wipe is pending, so the second cancel returns 0.
        assertEquals(1, run("mushroomkingdom wipe cancel"));
        assertFalse(MushroomKingdomInstaller.isWipeRequested(server));
        assertEquals(0, run("mushroomkingdom wipe cancel"));
    }

    @Test
    void scheduledWipeMovesTheMapIntoABackupAtTheNextStart() throws IOException {
        // The first start installs the kingdom and writes "1" to the marker file. The chunk and
        // data file are written after that, so they stand for a map that has been played in.
        start();
        assertEquals("1", Files.readString(root.resolve(".mushroom_kingdom_installed")));
        CompoundTag chunk = new CompoundTag();
        chunk.m_128359_("Status", "full");
        // A single tag at chunk (1, 2) is written into r.0.0.mca so the backup can be compared
        // with it tag for tag.
        try (RegionFile region = new RegionFile(root.resolve("region/r.0.0.mca"), root.resolve("region"), false);
             DataOutputStream out = region.m_63678_(new ChunkPos(1, 2))) {
            NbtIo.m_128941_(chunk, out);
        }
        Files.createDirectories(root.resolve("data"));
        Files.writeString(root.resolve("data/legendary_additions_bell_of_sorrow.dat"), "old bell");

        start();
        assertTrue(Files.exists(root.resolve("region/r.0.0.mca")), "without a request nothing is replaced");

        run("mushroomkingdom wipe");
        start();
        // The backup is opened from backup_v1/region and must return the very same tag at (1, 2).
        try (RegionFile backup = new RegionFile(root.resolve("backup_v1/region/r.0.0.mca"), root, false);
             DataInputStream in = backup.m_63645_(new ChunkPos(1, 2))) {
            assertEquals(chunk, NbtIo.m_128928_(in));
        }
        assertFalse(Files.exists(root.resolve("region/r.0.0.mca")));
        assertFalse(Files.exists(root.resolve("data/legendary_additions_bell_of_sorrow.dat")));
        assertFalse(MushroomKingdomInstaller.isWipeRequested(server));
        // After the first wipe the count file reads "1".
        assertEquals("1", Files.readString(root.resolve(".mushroom_kingdom_wipe_count")));
    }
}
