/*
 * Checks how NoxbethaProgress reads dungeon progress from the mushroom_kingdom dimension folder of
 * a temporary world and writes it into a fresh map. The helpers build the entity region files with
 * bell entities in chunk (0, 0) and read that chunk back. The tests cover three cases: a missing
 * region file, a fallen bell found in the map or in saved level state, and a fallen bell carried
 * over.
 */
package dorlevia.legendary_additions.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.storage.RegionFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.commands.TestWorld;

class NoxbethaProgressTest {
    /**
     * JUnit gives each test a new empty directory here, so region files and saved state never pass
     * from one test to the next.
     */
    @TempDir
    Path world;

    private Path root() {
        return world.resolve("dimensions/legendary_additions/mushroom_kingdom");
    }

    /**
     * Builds a bell_of_sorrow entity tag with the given Fell flag, placed at 8.5 64.0 8.5, which
     * lies in chunk (0, 0).
     */
    private static CompoundTag bell(boolean fell) {
        CompoundTag bell = new CompoundTag();
        bell.m_128359_("id", "legendary_additions:bell_of_sorrow");
        bell.m_128379_("Fell", fell);
        ListTag pos = new ListTag();
        CompoundTag values = new CompoundTag();
        // One scratch compound is reused: each coordinate is stored under v and the tag at v is
        // appended, so Pos gets three entries in x, y, z order.
        for (double coordinate : new double[]{8.5, 64.0, 8.5}) {
            values.m_128347_("v", coordinate);
            pos.add(values.m_128423_("v"));
        }
        bell.m_128365_("Pos", pos);
        return bell;
    }

    /** Writes the entity region files of the map, with the given entities in chunk (0, 0). */
    private void writeEntities(CompoundTag... entities) throws IOException {
        Path dir = root().resolve("entities");
        Files.createDirectories(dir);
        for (String file : BundledMushroomKingdom.REGION_FILES) {
            // Deleting first stops a chunk from an earlier call in the same test from surviving.
            // The other files are reopened empty, and the missing-region test relies on this when
            // it deletes r.-1.0.mca.
            Files.deleteIfExists(dir.resolve(file));
            try (RegionFile region = new RegionFile(dir.resolve(file), dir, false)) {
                if (!file.equals("r.0.0.mca")) continue;
                ListTag list = new ListTag();
                for (CompoundTag entity : entities) list.add(entity);
                CompoundTag chunk = new CompoundTag();
                chunk.m_128365_("Entities", list);
                try (DataOutputStream out = region.m_63678_(new ChunkPos(0, 0))) {
                    NbtIo.m_128941_(chunk, out);
                }
            }
        }
    }

    private ListTag entitiesAtOrigin() throws IOException {
        Path dir = root().resolve("entities");
        try (RegionFile region = new RegionFile(dir.resolve("r.0.0.mca"), dir, false);
             DataInputStream in = region.m_63645_(new ChunkPos(0, 0))) {
            // 10 is the NBT compound tag type, matching the entity compounds written by
            // writeEntities.
            return NbtIo.m_128928_(in).m_128437_("Entities", 10);
        }
    }

    @Test
    void missingEntityRegionMeansTheDungeonIsReset() throws IOException {
        writeEntities(bell(false));
        // The other region files still exist, so the null result comes only from this missing one.
        Files.delete(root().resolve("entities/r.-1.0.mca"));
        assertNull(NoxbethaProgress.read(root()));
    }

    @Test
    void bellCountsAsFallenFromTheOldBellOrTheSavedLevelState() throws IOException {
        writeEntities(bell(false));
        assertFalse(NoxbethaProgress.read(root()).isBellFallen());
        writeEntities(bell(true));
        assertTrue(NoxbethaProgress.read(root()).isBellFallen());

        // The map's bell is standing again, so a fallen result below can come only from the saved
        // level state.
        writeEntities(bell(false));
        MinecraftServer server = TestWorld.server(world);
        ServerLevel kingdom = new ServerLevel(server, ResourceKey.m_135785_(Registries.f_256858_,
                new ResourceLocation("legendary_additions", "mushroom_kingdom")));
        server.addLevel(kingdom);
        // read is given only the folder, so the state must be saved to disk before it is read.
        BellOfSorrowState.get(kingdom).markFallen();
        server.saveAll();
        assertTrue(NoxbethaProgress.read(root()).isBellFallen());
    }

    @Test
    void fallenBellReplacesTheStandingOneOfTheNewMap() throws IOException {
        writeEntities(bell(true));
        // Progress is taken from the fallen-bell map before the standing-bell map overwrites it.
        NoxbethaProgress progress = NoxbethaProgress.read(root());
        writeEntities(bell(false));

        String summary = progress.apply(root());
        ListTag entities = entitiesAtOrigin();
        assertEquals(1, entities.size());
        assertTrue(entities.m_128728_(0).m_128471_("Fell"));
        // The standing bell is removed and the fallen one carried over, leaving one entity whose
        // Fell flag is true.
        assertTrue(summary.endsWith("entities removed 1, carried over 1"), summary);
    }
}
