package dorlevia.legendary_additions.level;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.storage.RegionFile;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.events.MushroomKingdomEvents;

/**
 * Maintains the bundled mushroom kingdom terrain.
 *
 * <ul>
 *   <li><b>First server start</b> — copies the bundled regions and entities without
 *       overwriting existing files.
 *   <li><b>Upgrade</b> — when a newer bundled version is shipped, the existing map (regions,
 *       entities and POIs) is moved into a backup and replaced, the gameplay {@code data/}
 *       files are deleted, player containers are transplanted onto the new map and the
 *       dungeon progress is reapplied.
 *   <li><b>Wipe</b> — a file flag in the map root schedules the same rebuild on the next
 *       start, but without keeping dungeon progress; the wipe count is then increased.
 * </ul>
 *
 * On every upgrade and wipe the previous terrain is moved under {@code backup_v<N>/}; older
 * backups are deleted first.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions")
public class MushroomKingdomInstaller {

    private static final String[] BUNDLED_FOLDERS = {"region", "entities"};
    // Terrain folders moved into the backup and replaced on upgrade and wipe.
    private static final String[] WIPED_FOLDERS = {"region", "entities", "poi"};
    // data/ files deleted on upgrade and wipe. The bell file is kept when progress is kept
    // and the bell has fallen.
    private static final String[] WIPED_DATA = {
            "legendary_additions_bell_of_sorrow.dat",
            "legendary_additions_fragile_respawn.dat"};

    private static final String BACKUP_PREFIX = "backup_v";

    // The terrain version each player last logged in with, stored in the persisted player data.
    private static final String PLAYER_VERSION_TAG = "legendary_additions_mushroom_kingdom_map";

    // The wipe count each player last logged in with, stored in the persisted player data.
    private static final String PLAYER_WIPE_TAG = "legendary_additions_mushroom_kingdom_wipe";

    private static final String MARKER_FILE = ".mushroom_kingdom_installed";
    private static final String WIPE_REQUEST_FILE = ".mushroom_kingdom_wipe_requested";
    private static final String WIPE_COUNT_FILE = ".mushroom_kingdom_wipe_count";

    // How many times the map has been wiped; read from the wipe count file on server start.
    private static int wipeCount;

    private static Path root(MinecraftServer server) {
        return server.m_129843_(LevelResource.f_78182_)
                .resolve("dimensions")
                .resolve("legendary_additions")
                .resolve("mushroom_kingdom");
    }

    /** Whether a full wipe of the mushroom kingdom has been scheduled for the next server start. */
    public static boolean isWipeRequested(MinecraftServer server) {
        return Files.exists(root(server).resolve(WIPE_REQUEST_FILE));
    }

    /** Schedules a full wipe of the mushroom kingdom for the next server start. */
    public static boolean requestWipe(MinecraftServer server) {
        try {
            Path root = root(server);
            Files.createDirectories(root);
            // Only the file's existence is checked, never its content.
            Files.writeString(root.resolve(WIPE_REQUEST_FILE), "1");
            return true;
        } catch (IOException e) {
            LegendaryAdditions.LOGGER.error("Could not schedule the mushroom kingdom wipe", e);
            return false;
        }
    }

    /** Cancels a scheduled wipe. @return whether one was scheduled */
    public static boolean cancelWipe(MinecraftServer server) {
        try {
            // Returns true only if a request file was actually removed.
            return Files.deleteIfExists(root(server).resolve(WIPE_REQUEST_FILE));
        } catch (IOException e) {
            LegendaryAdditions.LOGGER.error("Could not cancel the mushroom kingdom wipe", e);
            return false;
        }
    }

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        if (!Config.Baked.mushroomKingdomEnabled) return;
        MinecraftServer server = event.getServer();
        Path root = root(server);
        Path marker = root.resolve(MARKER_FILE);
        Path request = root.resolve(WIPE_REQUEST_FILE);
        Path count = root.resolve(WIPE_COUNT_FILE);
        int bundled = BundledMushroomKingdom.version();
        // Read on every start so that login checks compare against the current count, including
        // when no install work is needed.
        wipeCount = readNumber(count, 0);

        try {
            if (!Files.exists(marker)) {
                // The marker is written only after the copy completes. A failed first install is
                // therefore retried on the next start.
                int copied = copyBundled(root, false);
                Files.writeString(marker, Integer.toString(bundled));
                // A request left over from before any install is dropped; the fresh install
                // already is the bundled map.
                Files.deleteIfExists(request);
                LegendaryAdditions.LOGGER.info("Installed mushroom kingdom terrain v{} ({} region files).", bundled, copied);
                return;
            }

            int installed = readMarker(marker);
            boolean requested = Files.exists(request);
            // An older bundled version never replaces a newer install unless a wipe was requested.
            if (installed >= bundled && !requested) return;

            // Upgrades keep dungeon progress; a scheduled wipe starts fresh.
            upgrade(root, installed, bundled, !requested);
            // Storing the larger of the two versions keeps a wipe from lowering the marker. With
            // v5 installed and v4 bundled, a wipe still records 5, so the next start does not
            // treat v4 as an upgrade.
            Files.writeString(marker, Integer.toString(Math.max(installed, bundled)));
            // The wipe count is raised and the request removed only after upgrade returned. If it
            // throws, the request file stays and the wipe runs again on the next start.
            if (requested) {
                wipeCount++;
                Files.writeString(count, Integer.toString(wipeCount));
                Files.deleteIfExists(request);
            }
        } catch (IOException e) {
            LegendaryAdditions.LOGGER.error("Could not install mushroom kingdom terrain", e);
        }
    }

    /**
     * Moves a player standing in the mushroom kingdom to a fixed spot when the map was upgraded
     * or wiped since their last login, then records the current version and wipe count.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!Config.Baked.mushroomKingdomEnabled) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        int current = BundledMushroomKingdom.version();
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        // Players without a recorded version count as v1.
        int seen = persisted.m_128441_(PLAYER_VERSION_TAG) ? persisted.m_128451_(PLAYER_VERSION_TAG) : 1;
        int seenWipe = persisted.m_128451_(PLAYER_WIPE_TAG);
        // Both the version and the wipe count must match for the player to be left alone.
        if (seen == current && seenWipe == wipeCount) return; // already up to date
        // The player is moved only when they lag behind the version or the wipe count, and only
        // while they are in the mushroom kingdom. Players elsewhere just get their tags updated.
        if ((seen < current || seenWipe < wipeCount) && player.m_9236_().m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) {
            // The terrain around the player may have been replaced; move them to a fixed spot.
            player.m_8999_(player.m_284548_(), -143.5D, 71, 31.5D, player.m_146908_(), player.m_146909_());
            player.f_19789_ = 0.0F;
        }
        persisted.m_128405_(PLAYER_VERSION_TAG, current);
        persisted.m_128405_(PLAYER_WIPE_TAG, wipeCount);
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
    }

    private static int readMarker(Path marker) {
        return readNumber(marker, 1);
    }

    private static int readNumber(Path file, int fallback) {
        // A missing, unreadable or non-numeric file yields the fallback. For the marker that is 1,
        // so a damaged marker triggers an upgrade whenever the bundled version is above 1.
        if (!Files.exists(file)) return fallback;
        try {
            return Integer.parseInt(Files.readString(file).trim());
        } catch (IOException | NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Copies the bundled regions and entities over the map.
     * @param replace overwrite existing files (upgrade/wipe) instead of only filling holes (first install)
     */
    private static int copyBundled(Path root, boolean replace) throws IOException {
        int copied = 0;
        for (String folder : BUNDLED_FOLDERS) {
            Path dir = root.resolve(folder);
            Files.createDirectories(dir);
            for (String file : BundledMushroomKingdom.REGION_FILES) {
                Path target = dir.resolve(file);
                // A first install only fills in missing files, so region files already present are
                // left untouched.
                if (!replace && Files.exists(target)) continue;
                try (InputStream in = BundledMushroomKingdom.open(folder, file)) {
                    if (in == null) {
                        LegendaryAdditions.LOGGER.warn("Missing bundled mushroom kingdom file {}/{}", folder, file);
                        // A missing bundled file is skipped and not counted, and the install still
                        // goes ahead.
                        continue;
                    }
                    // REPLACE_EXISTING is needed in replace mode, where the target usually already
                    // exists.
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    copied++;
                }
            }
        }
        return copied;
    }

    private static void upgrade(Path root, int installed, int bundled, boolean keepProgress) throws IOException {
        long start = System.currentTimeMillis();

        // Collect player containers from the old regions before they are moved into the backup.
        Map<Long, List<CompoundTag>> kept = collectContainers(root.resolve("region"));
        // Read the dungeon progress before its data files are deleted below.
        NoxbethaProgress progress = keepProgress ? NoxbethaProgress.read(root) : null;

        // Backups must be cleared before the new one is created. A wipe on an unchanged version
        // reuses the same backup_v<installed> name.
        deleteBackups(root); // at most one generation of backups is kept

        // The backup is named after the version being replaced. Replacing v2 with v3 gives
        // backup_v2.
        Path backup = root.resolve(BACKUP_PREFIX + installed);
        Files.createDirectories(backup);
        // Move the replaced terrain into the backup.
        for (String folder : WIPED_FOLDERS) {
            Path dir = root.resolve(folder);
            // Folders that do not exist yet, such as poi before any use, are skipped.
            if (!Files.isDirectory(dir)) continue;
            // This target does not normally exist, because deleteBackups has just cleared every
            // backup folder.
            Files.move(dir, backup.resolve(folder), StandardCopyOption.REPLACE_EXISTING);
        }
        for (String data : WIPED_DATA) {
            // The bell file survives only when progress is kept and the bell has fallen. A wipe
            // always deletes it.
            if (progress != null && progress.isBellFallen() && data.equals("legendary_additions_bell_of_sorrow.dat")) continue;
            Files.deleteIfExists(root.resolve("data").resolve(data));
        }

        copyBundled(root, true);

        int[] result = restoreContainers(root.resolve("region"), kept);

        String dungeon = progress == null ? "reset" : progress.apply(root);
        LegendaryAdditions.LOGGER.info("Mushroom kingdom map updated from v{} to v{} in {} ms: " +
                "{} containers kept, {} dropped (no matching container in the new map). " +
                "Previous map saved in {}. Noxbetha dungeon: {}",
                installed, bundled, System.currentTimeMillis() - start,
                result[0], result[1], backup.getFileName(), dungeon);
    }

    private static void deleteBackups(Path root) throws IOException {
        // If the map root does not exist yet, there are no backups to delete.
        if (!Files.isDirectory(root)) return;
        List<Path> backups = new ArrayList<>();
        try (Stream<Path> children = Files.list(root)) {
            children
                    .filter(path -> Files.isDirectory(path) && path.getFileName().toString().startsWith(BACKUP_PREFIX))
                    .forEach(backups::add);
        }
        for (Path backup : backups) {
            List<Path> entries;
            try (Stream<Path> walk = Files.walk(backup)) {
                // Reverse order sorts each path after its children, so files and subfolders are
                // deleted before the folder holding them. Files.deleteIfExists fails on a folder
                // that is not empty.
                entries = walk.sorted(Comparator.reverseOrder()).toList();
            }
            for (Path entry : entries) Files.deleteIfExists(entry);
        }
    }

    private static boolean isPlayerContainer(CompoundTag blockEntity) {
        // Block entities still referencing a loot table don't count; only non-loot entities
        // holding items are player containers.
        return !blockEntity.m_128441_("LootTable") && !blockEntity.m_128437_("Items", Tag.TAG_COMPOUND).isEmpty();
    }

    /** chunkPos.toLong() → player-used block entities carrying items. */
    private static Map<Long, List<CompoundTag>> collectContainers(Path regionDir) {
        Map<Long, List<CompoundTag>> kept = new HashMap<>();
        for (String file : BundledMushroomKingdom.REGION_FILES) {
            Path path = regionDir.resolve(file);
            if (!Files.isRegularFile(path)) continue;
            // String.split takes a regex, so the dot has to be escaped. For "r.-1.2.mca" the parts
            // are "r", "-1", "2" and "mca".
            String[] parts = file.split("\\."); // r.<x>.<z>.mca
            int regionX = Integer.parseInt(parts[1]);
            int regionZ = Integer.parseInt(parts[2]);
            try (RegionFile region = new RegionFile(path, regionDir, false)) {
                for (int localX = 0; localX < 32; localX++) {
                    for (int localZ = 0; localZ < 32; localZ++) {
                        // A region covers 32 by 32 chunks. Local chunk 5 of region -1 is chunk -32
                        // + 5 = -27.
                        ChunkPos pos = new ChunkPos(regionX * 32 + localX, regionZ * 32 + localZ);
                        CompoundTag chunk = readChunk(region, pos);
                        if (chunk == null) continue;
                        ListTag blockEntities = chunk.m_128437_("block_entities", Tag.TAG_COMPOUND);
                        for (int i = 0; i < blockEntities.size(); i++) {
                            CompoundTag blockEntity = blockEntities.m_128728_(i);
                            if (isPlayerContainer(blockEntity))
                                kept.computeIfAbsent(pos.m_45588_(), key -> new ArrayList<>()).add(blockEntity.m_6426_());
                        }
                    }
                }
            } catch (IOException e) {
                LegendaryAdditions.LOGGER.warn("Could not read containers from old mushroom kingdom region {}", file, e);
            }
        }
        return kept;
    }

    /** @return {restored, dropped} */
    private static int[] restoreContainers(Path regionDir, Map<Long, List<CompoundTag>> kept) {
        int restored = 0;
        int dropped = 0;
        // Group by region file so each is parsed once.
        Map<String, List<Long>> byRegion = new HashMap<>();
        for (long key : kept.keySet()) {
            ChunkPos pos = new ChunkPos(key);
            // The name must follow the same r.<x>.<z>.mca pattern as the region files, or the
            // lookup below will not find the file.
            byRegion.computeIfAbsent("r." + pos.m_45610_() + "." + pos.m_45612_() + ".mca",
                    name -> new ArrayList<>()).add(key);
        }
        for (Map.Entry<String, List<Long>> entry : byRegion.entrySet()) {
            Path path = regionDir.resolve(entry.getKey());
            if (!Files.isRegularFile(path)) {
                // If the new map has no file for this region, every collected container in it is
                // counted as dropped.
                for (long key : entry.getValue()) dropped += kept.get(key).size();
                continue;
            }
            try (RegionFile region = new RegionFile(path, regionDir, false)) {
                for (long key : entry.getValue()) {
                    ChunkPos pos = new ChunkPos(key);
                    List<CompoundTag> old = kept.get(key);
                    CompoundTag chunk = readChunk(region, pos);
                    if (chunk == null) {
                        dropped += old.size();
                        continue;
                    }
                    ListTag blockEntities = chunk.m_128437_("block_entities", Tag.TAG_COMPOUND);
                    boolean changed = false;
                    for (CompoundTag previous : old) {
                        // A container is restored only where the new map has a block entity with
                        // the same x, y, z and id. Anything else counts as dropped.
                        int index = indexOfMatch(blockEntities, previous);
                        if (index < 0) {
                            dropped++;
                            continue;
                        }
                        // The old block entity replaces the new map's one at the same spot, so the
                        // player's items return at the same coordinates in the new terrain.
                        blockEntities.set(index, previous);
                        restored++;
                        changed = true;
                    }
                    // Only chunks where at least one container was restored are written back.
                    if (!changed) continue;
                    try (DataOutputStream out = region.m_63678_(pos)) {
                        NbtIo.m_128941_(chunk, out);
                    }
                }
            } catch (IOException e) {
                LegendaryAdditions.LOGGER.warn("Could not restore containers in mushroom kingdom region {}", entry.getKey(), e);
            }
        }
        return new int[]{restored, dropped};
    }

    private static int indexOfMatch(ListTag blockEntities, CompoundTag previous) {
        for (int i = 0; i < blockEntities.size(); i++) {
            CompoundTag candidate = blockEntities.m_128728_(i);
            if (candidate.m_128451_("x") == previous.m_128451_("x")
                    && candidate.m_128451_("y") == previous.m_128451_("y")
                    && candidate.m_128451_("z") == previous.m_128451_("z")
                    && candidate.m_128461_("id").equals(previous.m_128461_("id")))
                return i;
        }
        return -1;
    }

    /**
     * Any IOException while reading is treated as a missing chunk, and null is returned.
     */
    private static CompoundTag readChunk(RegionFile region, ChunkPos pos) {
        try {
            if (!region.m_63673_(pos)) return null;
            try (DataInputStream in = region.m_63645_(pos)) {
                return in == null ? null : NbtIo.m_128928_(in);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
