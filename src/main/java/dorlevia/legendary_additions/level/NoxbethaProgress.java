/*
 * Compares an existing world folder with the bundled dungeon and writes the player's dungeon
 * progress into a level's region and entity files. read scans every entity region file listed in
 * BundledMushroomKingdom.REGION_FILES once. From which tracked entities are present it derives the
 * bell, boss and twin outcomes, and when the bell has fallen it also collects air positions in a
 * box around the bundled bell. apply then takes a level folder, sets those positions to air and
 * strips or re-adds entities chunk by chunk, returning a summary of the counts. All state gathered
 * by read lives in instance fields, so apply only works on an instance that read returned.
 */
package dorlevia.legendary_additions.level;

import com.mojang.serialization.Codec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.SharedConstants;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.PalettedContainer;
import net.minecraft.world.level.chunk.storage.RegionFile;
import net.minecraftforge.fml.ModList;

import dorlevia.legendary_additions.LegendaryAdditions;

/** Reads the progress of the Noxbetha dungeon from an existing world folder (whether the Bell of
 * Sorrow fell, whether the boss and the twins died, which entities are carried over) and applies
 * it to a level: blocks the bell broke are cleared, dead entities removed and kept ones re-added. */
public class NoxbethaProgress {
    /**
     * Read from the data folder of the world given to read; a missing or unreadable file counts as
     * not fallen.
     */
    public static final String BELL_STATE_FILE = "legendary_additions_bell_of_sorrow.dat";

    private static final String BELL_ID = "legendary_additions:bell_of_sorrow";
    private static final String RUNE_ID = "legendary_additions:rune_of_the_forest";
    private static final String NPC_ID = "legendarynpc:npc";
    private static final String COLOSSUS_ID = "legendary_monsters:overgrown_colossus";

    /**
     * Compared against the DefinitionId tag of legendarynpc:npc entities, in both read and
     * shouldRemove.
     */
    private static final String BOSS_DEFINITION = "ibemol";
    private static final String[] TWIN_DEFINITIONS = {"noxbetha_azrael", "noxbetha_ymrael"};

    /** Box around the bundled bell position scanned for broken blocks: horizontal half-width and
     * height above its base. */
    private static final int BELL_BOX_HALF = 3;
    /**
     * With a half-width of 3 and a height of 19, x and z each span 7 columns and y spans 20
     * levels, base included, so 7 * 7 * 20 = 980 positions are checked.
     */
    private static final int BELL_BOX_HEIGHT = 19;

    /** NPC definition carried over from the old level. */
    private static final String RESET_NPC_DEFINITION = "mirabella";

    /** Codec for the block states of a chunk section. */
    private static final Codec<PalettedContainer<BlockState>> BLOCK_STATES =
            PalettedContainer.m_238371_(Block.f_49791_, BlockState.f_61039_,
                    PalettedContainer.Strategy.f_188137_, Blocks.f_50016_.m_49966_());

    /** Whether the bell state file flags the bell as fallen, or the old bell entity is missing,
     * fell or is falling. */
    private boolean bellFallen;
    /** The bell entity of the old level, carried over when the bell has fallen. */
    private CompoundTag oldBell;
    /**
     * Set only when the legendarynpc mod is loaded; otherwise it stays false.
     */
    private boolean bossDead;
    /**
     * Twin definitions that appeared nowhere in the old level's entities; filled only when
     * legendarynpc is loaded.
     */
    private final Set<String> deadTwins = new HashSet<>();
    /** Runes of the forest and the reset NPC to carry over. */
    private final List<CompoundTag> carried = new ArrayList<>();
    /** Positions the bell broke that are part of the bundled prefab and must read as air again. */
    private final List<BlockPos> brokenBlocks = new ArrayList<>();

    /** Reads the existing world folder; null when one of the bundled entity region files is
     * missing or cannot be read, in which case the dungeon is reset. */
    public static NoxbethaProgress read(Path root) {
        NoxbethaProgress progress = new NoxbethaProgress();
        Path entitiesDir = root.resolve("entities");

        // These flags cover all region files together, because a tracked entity missing from every
        // file is what marks it dead.
        boolean bossSeen = false;
        boolean colossusSeen = false;
        Set<String> twinsSeen = new HashSet<>();
        try {
            // Any listed file that is absent aborts with null instead of scanning the rest;
            // otherwise its missing entities would wrongly read as dead.
            for (String file : BundledMushroomKingdom.REGION_FILES) {
                Path path = entitiesDir.resolve(file);
                if (!Files.isRegularFile(path)) return null;
                // Chunk coordinates of the region's corner, so the loops below visit all 32 x 32
                // chunks the file can hold.
                int[] origin = regionOrigin(file);
                try (RegionFile region = new RegionFile(path, entitiesDir, false)) {
                    for (int localX = 0; localX < 32; localX++) {
                        for (int localZ = 0; localZ < 32; localZ++) {
                            CompoundTag chunk = readChunk(region, new ChunkPos(origin[0] + localX,
                                    origin[1] + localZ));
                            // Chunks never stored in the region are skipped.
                            if (chunk == null) continue;
                            ListTag entities = chunk.m_128437_("Entities", Tag.TAG_COMPOUND);
                            for (int i = 0; i < entities.size(); i++) {
                                CompoundTag entity = entities.m_128728_(i);
                                String id = entity.m_128461_("id");
                                // If several bells are found, the last one scanned is the one
                                // kept.
                                if (BELL_ID.equals(id)) {
                                    progress.oldBell = entity.m_6426_();
                                } else if (RUNE_ID.equals(id)) {
                                    progress.carried.add(entity.m_6426_());
                                } else if (COLOSSUS_ID.equals(id)) {
                                    colossusSeen = true;
                                } else if (NPC_ID.equals(id)) {
                                    // One NPC can match the reset NPC, the boss or a twin; all
                                    // checks run for each NPC.
                                    String definition = entity.m_128461_("DefinitionId");
                                    if (RESET_NPC_DEFINITION.equals(definition)) {
                                        progress.carried.add(entity.m_6426_());
                                    }
                                    if (BOSS_DEFINITION.equals(definition)) bossSeen = true;
                                    for (String twin : TWIN_DEFINITIONS) {
                                        if (twin.equals(definition)) twinsSeen.add(twin);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            LegendaryAdditions.LOGGER.warn(
                    "Could not read the Noxbetha dungeon progress, the dungeon will be reset", e);
            return null;
        }

        // Deaths are inferred only with legendarynpc loaded. The boss counts as dead only when
        // neither an ibemol NPC nor an overgrown colossus appears anywhere, so a surviving
        // colossus keeps the boss alive.
        if (ModList.get().isLoaded("legendarynpc")) {
            progress.bossDead = !bossSeen && !colossusSeen;
            for (String twin : TWIN_DEFINITIONS) {
                if (!twinsSeen.contains(twin)) progress.deadTwins.add(twin);
            }
        }

        // A missing old bell counts as fallen. The conditions short-circuit, so the bell tags are
        // read only when the flag file says not fallen and a bell exists.
        progress.bellFallen = readFallenFlag(root) || progress.oldBell == null
                || progress.oldBell.m_128471_("Fell") || progress.oldBell.m_128471_("Falling");
        // Broken blocks matter only for a fallen bell, so the block regions are read only then.
        if (progress.bellFallen) progress.collectBrokenBlocks(root.resolve("region"));

        return progress;
    }

    public boolean isBellFallen() {
        return bellFallen;
    }

    /** Clears the blocks the bell broke, removes dead entities and carries over the kept ones.
     * Returns a human-readable summary. */
    public String apply(Path root) {
        // Blocks and entities live in separate folders, and each step logs its own failures
        // without stopping the other.
        int cleared = clearBrokenBlocks(root.resolve("region"));
        int[] entities = applyEntities(root.resolve("entities"));
        // For example: "bell standing, boss alive, twins kept dead 1/2, entities removed 3,
        // carried over 2".
        return "bell " + (bellFallen ? "kept fallen (" + cleared + " blocks cleared)"
                : "standing") + ", boss " + (bossDead ? "kept dead" : "alive")
                + ", twins kept dead " + deadTwins.size() + "/" + TWIN_DEFINITIONS.length
                + ", entities removed " + entities[0] + ", carried over " + entities[1];
    }

    private static boolean readFallenFlag(Path root) {
        Path state = root.resolve("data").resolve(BELL_STATE_FILE);
        if (!Files.isRegularFile(state)) return false;
        try {
            // The fallen flag sits in the file's data compound; any read or parse error yields
            // false.
            return NbtIo.m_128937_(state.toFile()).m_128469_("data").m_128471_("fallen");
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Collects the positions in the box around the bundled bell that are air in the old level
     * but not in the bundled dungeon. On a read error the list is left empty. */
    private void collectBrokenBlocks(Path regionDir) {
        // Without a bundled bell there is no centre for the box, and the list stays empty.
        CompoundTag bundledBell = BundledMushroomKingdom.findEntity(
                tag -> BELL_ID.equals(tag.m_128461_("id")));
        if (bundledBell == null) return;
        ListTag pos = bundledBell.m_128437_("Pos", 6);
        // The bell's Pos doubles become integer block coordinates for the box centre and base.
        int centerX = Mth.m_14107_(pos.m_128772_(0));
        int baseY = Mth.m_14107_(pos.m_128772_(1));
        int centerZ = Mth.m_14107_(pos.m_128772_(2));
        // Cache keyed by the chunk's packed long, so each old chunk is read once even though
        // several box columns fall in the same chunk.
        Map<Long, Map<Integer, PalettedContainer<BlockState>>> oldChunks = new HashMap<>();
        try {
            for (int x = centerX - BELL_BOX_HALF; x <= centerX + BELL_BOX_HALF; x++) {
                for (int z = centerZ - BELL_BOX_HALF; z <= centerZ + BELL_BOX_HALF; z++) {
                    // The shift gives the chunk index for negative coordinates too: x = -1 gives
                    // chunk -1, and -1 & 0xf gives local 15.
                    ChunkPos chunkPos = new ChunkPos(x >> 4, z >> 4);
                    Map<Integer, PalettedContainer<BlockState>> sections =
                            oldChunks.get(chunkPos.m_45588_());
                    if (sections == null) {
                        sections = readSections(regionDir, chunkPos);
                        oldChunks.put(chunkPos.m_45588_(), sections);
                    }
                    for (int y = baseY; y <= baseY + BELL_BOX_HEIGHT; y++) {
                        PalettedContainer<BlockState> section = sections.get(y >> 4);
                        // A section missing from the old chunk is skipped, so its positions are
                        // never counted as broken.
                        if (section == null) continue;
                        // Only positions that are air in the old level go on to the comparison
                        // with the bundled dungeon.
                        if (!section.m_63087_(x & 0xf, y & 0xf, z & 0xf).m_60795_()) continue;
                        BlockPos blockPos = new BlockPos(x, y, z);
                        if (!BundledMushroomKingdom.blockAt(blockPos).m_60795_()) {
                            brokenBlocks.add(blockPos);
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // A failure partway through empties the list, so clearBrokenBlocks gets either a
            // complete scan or nothing.
            brokenBlocks.clear();
            LegendaryAdditions.LOGGER.warn(
                    "Could not read the blocks broken by the Bell of Sorrow", e);
        } finally {
            // Runs on success and on failure alike, right after the last blockAt lookup.
            BundledMushroomKingdom.clearCache();
        }
    }

    /** Every block section of one chunk, keyed by section y, or empty when the region file or the
     * chunk is missing. */
    private static Map<Integer, PalettedContainer<BlockState>> readSections(
            Path regionDir, ChunkPos chunkPos) throws IOException {
        // An empty map makes collectBrokenBlocks skip every y in that chunk, because no section is
        // found.
        Map<Integer, PalettedContainer<BlockState>> result = new HashMap<>();
        Path path = regionDir.resolve(regionName(chunkPos));
        if (!Files.isRegularFile(path)) return result;
        try (RegionFile region = new RegionFile(path, regionDir, false)) {
            CompoundTag chunk = readChunk(region, chunkPos);
            if (chunk == null) return result;
            ListTag sections = chunk.m_128437_("sections", Tag.TAG_COMPOUND);
            for (int i = 0; i < sections.size(); i++) {
                CompoundTag section = sections.m_128728_(i);
                if (!section.m_128425_("block_states", Tag.TAG_COMPOUND)) continue;
                // This section index is the key that collectBrokenBlocks looks up with y >> 4.
                int y = section.m_128445_("Y");
                // A section whose block states fail to parse is left out silently, so its
                // positions are skipped.
                BLOCK_STATES.parse(NbtOps.f_128958_, section.m_128469_("block_states"))
                        .result().ifPresent(container -> result.put(y, container));
            }
        }
        return result;
    }

    /** Sets the broken positions back to air in the level's block sections and drops their block
     * entities. Returns the number of blocks cleared. */
    private int clearBrokenBlocks(Path regionDir) {
        // When the bell is standing, or the scan failed, no region file is touched.
        if (brokenBlocks.isEmpty()) return 0;
        Map<Long, List<BlockPos>> byChunk = new HashMap<>();
        for (BlockPos pos : brokenBlocks) {
            // Grouping by chunk lets each chunk be read, edited and written once.
            byChunk.computeIfAbsent(new ChunkPos(pos).m_45588_(), key -> new ArrayList<>()).add(pos);
        }
        int cleared = 0;
        BlockState air = Blocks.f_50016_.m_49966_();
        for (Map.Entry<Long, List<BlockPos>> entry : byChunk.entrySet()) {
            ChunkPos chunkPos = new ChunkPos(entry.getKey());
            Path path = regionDir.resolve(regionName(chunkPos));
            if (!Files.isRegularFile(path)) continue;
            try (RegionFile region = new RegionFile(path, regionDir, false)) {
                CompoundTag chunk = readChunk(region, chunkPos);
                if (chunk == null) continue;
                ListTag sections = chunk.m_128437_("sections", Tag.TAG_COMPOUND);
                // Holds only positions whose section was re-encoded successfully; only these are
                // counted and have their block entities removed.
                Set<BlockPos> done = new HashSet<>();
                for (int i = 0; i < sections.size(); i++) {
                    CompoundTag section = sections.m_128728_(i);
                    if (!section.m_128425_("block_states", Tag.TAG_COMPOUND)) continue;
                    int sectionY = section.m_128445_("Y");
                    List<BlockPos> inSection = new ArrayList<>();
                    for (BlockPos pos : entry.getValue()) {
                        // Matches by section index, e.g. y = 70 belongs to section 4 and sits at
                        // local y 6.
                        if ((pos.m_123342_() >> 4) == sectionY) inSection.add(pos);
                    }
                    if (inSection.isEmpty()) continue;
                    Optional<PalettedContainer<BlockState>> parsed = BLOCK_STATES
                            .parse(NbtOps.f_128958_, section.m_128469_("block_states")).result();
                    // A section that cannot be parsed leaves its positions unchanged and
                    // uncounted.
                    if (parsed.isEmpty()) continue;
                    PalettedContainer<BlockState> container = parsed.get();
                    for (BlockPos pos : inSection) {
                        container.m_156470_(pos.m_123341_() & 0xf, pos.m_123342_() & 0xf,
                                pos.m_123343_() & 0xf, air);
                    }
                    Optional<Tag> encoded = BLOCK_STATES
                            .encodeStart(NbtOps.f_128958_, container).result();
                    if (encoded.isEmpty()) continue;
                    // The edited container replaces the section's old block_states tag in place
                    // inside the chunk.
                    section.m_128365_("block_states", encoded.get());
                    done.addAll(inSection);
                }
                // If no section changed, the chunk is not rewritten.
                if (done.isEmpty()) continue;
                ListTag blockEntities = chunk.m_128437_("block_entities", Tag.TAG_COMPOUND);
                // Iterating backwards keeps the indices still to be visited valid after a removal.
                for (int i = blockEntities.size() - 1; i >= 0; i--) {
                    CompoundTag blockEntity = blockEntities.m_128728_(i);
                    if (done.contains(new BlockPos(blockEntity.m_128451_("x"),
                            blockEntity.m_128451_("y"), blockEntity.m_128451_("z")))) {
                        blockEntities.remove(i);
                    }
                }
                // Drop the heightmaps, which no longer match the cleared blocks.
                chunk.m_128473_("Heightmaps");
                // Written once, after all sections and block entities of the chunk are edited.
                writeChunk(region, chunkPos, chunk);
                // If the write throws, this line is skipped, so that chunk's positions are not
                // counted.
                cleared += done.size();
            } catch (IOException | RuntimeException e) {
                LegendaryAdditions.LOGGER.warn(
                        "Could not clear the blocks broken by the Bell of Sorrow in chunk {}",
                        chunkPos, e);
            }
        }
        return cleared;
    }

    /**
     * The old bell is removed when it has fallen and re-added later by applyEntities. Only the
     * bell and NPCs can be removed: the boss follows bossDead, twins follow deadTwins, and every
     * other entity stays.
     */
    private boolean shouldRemove(CompoundTag entity) {
        String id = entity.m_128461_("id");
        if (BELL_ID.equals(id)) return bellFallen;
        if (!NPC_ID.equals(id)) return false;
        String definition = entity.m_128461_("DefinitionId");
        if (BOSS_DEFINITION.equals(definition)) return bossDead;
        return deadTwins.contains(definition);
    }

    /** Strips entities from the bundled region files based on the progress, then re-adds the
     * carried entities, and the old bell when it has fallen, at their own positions.
     * Returns {removed, carried}. */
    private int[] applyEntities(Path entitiesDir) {
        int removed = 0;
        int carried = 0;

        // When nothing qualifies for removal, the whole scan of the bundled region files is
        // skipped.
        if (bellFallen || bossDead || !deadTwins.isEmpty()) {
            for (String file : BundledMushroomKingdom.REGION_FILES) {
                Path path = entitiesDir.resolve(file);
                // Unlike read, a missing file is skipped here instead of aborting.
                if (!Files.isRegularFile(path)) continue;
                int[] origin = regionOrigin(file);
                try (RegionFile region = new RegionFile(path, entitiesDir, false)) {
                    for (int localX = 0; localX < 32; localX++) {
                        for (int localZ = 0; localZ < 32; localZ++) {
                            ChunkPos chunkPos = new ChunkPos(origin[0] + localX, origin[1] + localZ);
                            CompoundTag chunk = readChunk(region, chunkPos);
                            if (chunk == null) continue;
                            ListTag entities = chunk.m_128437_("Entities", Tag.TAG_COMPOUND);
                            int before = entities.size();
                            // Backwards again, so removing an entry does not skip the next one.
                            for (int i = entities.size() - 1; i >= 0; i--) {
                                if (shouldRemove(entities.m_128728_(i))) entities.remove(i);
                            }
                            // Chunks that lost no entity are not rewritten.
                            if (entities.size() == before) continue;
                            chunk.m_128365_("Entities", entities);
                            writeChunk(region, chunkPos, chunk);
                            removed += before - entities.size();
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    LegendaryAdditions.LOGGER.warn(
                            "Could not update Noxbetha entities in {}", file, e);
                }
            }
        }

        // Working on a copy means adding the old bell does not grow the carried field.
        List<CompoundTag> carry = new ArrayList<>(this.carried);
        if (bellFallen && oldBell != null) carry.add(oldBell);
        for (CompoundTag entity : carry) {
            ListTag pos = entity.m_128437_("Pos", 6);
            // Entities whose Pos has fewer than three entries cannot be placed and are dropped.
            if (pos.size() < 3) continue;
            // The chunk comes from the integer x and z, e.g. x = -0.5 gives block -1 and chunk -1.
            ChunkPos chunkPos = new ChunkPos(Mth.m_14107_(pos.m_128772_(0)) >> 4,
                    Mth.m_14107_(pos.m_128772_(2)) >> 4);
            Path path = entitiesDir.resolve(regionName(chunkPos));
            // No new region file is created; an entity whose region file is missing is not carried
            // over.
            if (!Files.isRegularFile(path)) continue;
            try (RegionFile region = new RegionFile(path, entitiesDir, false)) {
                CompoundTag chunk = readChunk(region, chunkPos);
                if (chunk == null) {
                    // No entity chunk stored here yet: start a new one.
                    chunk = new CompoundTag();
                    // A fresh entity chunk gets the running game's data version and its chunk
                    // coordinates as a two-int Position.
                    chunk.m_128405_("DataVersion",
                            SharedConstants.m_183709_().m_183476_().m_193006_());
                    chunk.m_128385_("Position", new int[]{chunkPos.f_45578_, chunkPos.f_45579_});
                }
                ListTag entities = chunk.m_128437_("Entities", Tag.TAG_COMPOUND);
                // The entity is appended after whatever the chunk already holds.
                entities.add(entity);
                chunk.m_128365_("Entities", entities);
                writeChunk(region, chunkPos, chunk);
                // Counted only after the write returns, so a failed write leaves the count
                // unchanged.
                carried++;
            } catch (IOException | RuntimeException e) {
                LegendaryAdditions.LOGGER.warn(
                        "Could not carry over a Noxbetha entity in chunk {}", chunkPos, e);
            }
        }

        return new int[]{removed, carried};
    }

    private static int[] regionOrigin(String file) {
        // The name is split on dots, e.g. "r.2.-1.mca" gives region (2, -1) and corner chunk (64,
        // -32).
        String[] parts = file.split("\\.");
        return new int[]{Integer.parseInt(parts[1]) * 32, Integer.parseInt(parts[2]) * 32};
    }

    private static String regionName(ChunkPos pos) {
        // Builds the r.X.Z.mca name that regionOrigin parses, for the region holding the given
        // chunk.
        return "r." + pos.m_45610_() + "." + pos.m_45612_() + ".mca";
    }

    private static CompoundTag readChunk(RegionFile region, ChunkPos pos) throws IOException {
        // Null when the region has no data for the chunk, or when its stream is null; callers then
        // skip the chunk or start a new one.
        if (!region.m_63673_(pos)) return null;
        try (DataInputStream in = region.m_63645_(pos)) {
            return in == null ? null : NbtIo.m_128928_(in);
        }
    }

    private static void writeChunk(RegionFile region, ChunkPos pos, CompoundTag chunk) throws IOException {
        // The chunk is serialized into the region's output stream for that position, and the
        // stream is closed before the method returns.
        try (DataOutputStream out = region.m_63678_(pos)) {
            NbtIo.m_128941_(chunk, out);
        }
    }
}
