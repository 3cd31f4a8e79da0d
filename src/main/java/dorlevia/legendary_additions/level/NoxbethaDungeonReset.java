/*
 * Resets the Noxbetha dungeon in the Mushroom Kingdom dimension to its bundled map copy, in two
 * phases. reset moves non-spectator players out of the square around the bundled bell, gathers
 * bundled tags for the bell, boss, twins, obelisks and spawners, forces the chunks covering them
 * and stores it all in the static pending field. The end-of-tick handler waits until entities in
 * every listed chunk are loaded, then apply removes live bells, restores blocks, respawns
 * entities, resets obelisks and spawners and removes reset NPCs. release unforces the chunks this
 * class forced and clears both pending and the bundled cache; it runs after apply, on timeout, on
 * server stop and before a new reset replaces an old one.
 */
package dorlevia.legendary_additions.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.blockentities.ObeliskBlockEntity;
import dorlevia.legendary_additions.blocks.ObeliskBlock;
import dorlevia.legendary_additions.entities.BellOfSorrowEntity;
import dorlevia.legendary_additions.events.MushroomKingdomEvents;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NoxbethaDungeonReset {

    private static final String BELL_ID = "legendary_additions:bell_of_sorrow";

    /**
     * Compared against the registry key of a live entity's type, while NPC_ID is matched against
     * the "id" string inside bundled tags.
     */
    private static final ResourceLocation NPC_TYPE = new ResourceLocation("legendarynpc", "npc");

    private static final String NPC_ID = "legendarynpc:npc";

    /**
     * Matched against the "DefinitionId" string, in bundled tags and in live NPCs saved to a fresh
     * tag.
     */
    private static final String BOSS_DEFINITION = "ibemol";

    private static final String[] TWIN_DEFINITIONS = {"noxbetha_azrael", "noxbetha_ymrael"};

    private static final String OBELISK_ID = "legendary_additions:obelisk_tile_entity";

    private static final String RESET_NPC_DEFINITION = "mirabella";

    /** Where evacuated players are sent. */
    private static final double EXIT_X = 231.5;
    private static final int EXIT_Y = 94;
    private static final double EXIT_Z = 4.5;
    /**
     * Each exit attempt offsets X and Z by a random whole number from -4 to 4 around the floored
     * exit point.
     */
    private static final int EXIT_MARGIN = 4;
    private static final int EXIT_ATTEMPTS = 16;
    private static final int EXIT_VERTICAL_SEARCH = 3;

    /**
     * Half side of the square around the bell, on X and Z only, used both for choosing players to
     * evacuate and for the chunks to force.
     */
    private static final double DUNGEON_HALF_WIDTH = 70.0;
    private static final double BOSS_SEARCH_HALF = 64.0;
    private static final double TWIN_SEARCH_HALF = 32.0;
    private static final int OBELISK_SEARCH_HALF = 48;

    /**
     * Any block entity id ending in this suffix matches, whatever its namespace.
     */
    private static final String SPAWNER_ID_SUFFIX = "trial_spawner";
    private static final int SPAWNER_SEARCH_HALF = 70;

    /** Half width of the area restored around the bell's position. */
    private static final int BELL_RESTORE_HALF = 3;

    /**
     * Layers above the bell's floored Y; the loop is inclusive, so 20 layers of 7 by 7 blocks, 980
     * positions in all, are checked.
     */
    private static final int BELL_RESTORE_HEIGHT = 19;

    /** Ticks to wait for the dungeon chunks to load before giving up (10 seconds). */
    private static final int MAX_WAIT_TICKS = 200;

    /**
     * Holds the one reset waiting for chunks; null means none, and starting another reset drops
     * the current one first.
     */
    private static Pending pending;

    /**
     * Snapshot of everything a reset needs, built once by reset and consumed by apply on a later
     * tick.
     */
    private static class Pending {
        ServerLevel level;
        CompoundTag bell;
        CompoundTag boss;
        List<CompoundTag> twins = new ArrayList<>();
        List<CompoundTag> obelisks = new ArrayList<>();
        List<CompoundTag> spawners = new ArrayList<>();
        List<ChunkPos> chunks = new ArrayList<>();
        /**
         * Only the chunks whose forced flag reset itself turned on, so release leaves chunks
         * forced by anything else alone.
         */
        List<ChunkPos> forced = new ArrayList<>();
        /**
         * Counts ticks on which at least one listed chunk still had no entities loaded.
         */
        int waited;
    }

    /**
     * Evacuates the players inside the dungeon and starts the reset, which actually runs a few ticks later once
     * the dungeon chunks have been forced and loaded.
     *
     * @return the number of players evacuated, or -1 if the dimension or the bundled bell is missing
     */
    public static int reset(MinecraftServer server) {
        // Returning here happens before any player is moved.
        ServerLevel level = server.m_129880_(MushroomKingdomEvents.MUSHROOM_KINGDOM);
        if (level == null) {
            return -1;
        }
        CompoundTag bell = BundledMushroomKingdom.findEntity(tag -> BELL_ID.equals(tag.m_128461_("id")));
        if (bell == null) {
            return -1;
        }
        // The boss may be absent from the bundled map; the reset still runs and the log reports it
        // as not found.
        CompoundTag boss = BundledMushroomKingdom.findEntity(
                tag -> NPC_ID.equals(tag.m_128461_("id")) && BOSS_DEFINITION.equals(tag.m_128461_("DefinitionId")));

        // Players are teleported right away, before any chunk is forced, so they are out even if
        // the reset is later cancelled.
        int evacuated = evacuate(level, position(bell));

        // Unforces the previous reset's chunks and discards it, so only one reset is ever pending.
        release();
        Pending next = new Pending();
        next.level = level;
        next.bell = bell;
        next.boss = boss;

        addChunk(next, position(bell));
        Vec3 bellPos = position(bell);
        // Floor then arithmetic shift gives chunk coordinates, also for negative values: a bell at
        // X 0 gives -70 >> 4 = -5 and 70 >> 4 = 4, so ten chunks per axis and 100 in the square.
        int firstChunkX = Mth.m_14107_(bellPos.f_82479_ - DUNGEON_HALF_WIDTH) >> 4;
        int lastChunkX = Mth.m_14107_(bellPos.f_82479_ + DUNGEON_HALF_WIDTH) >> 4;
        int firstChunkZ = Mth.m_14107_(bellPos.f_82481_ - DUNGEON_HALF_WIDTH) >> 4;
        int lastChunkZ = Mth.m_14107_(bellPos.f_82481_ + DUNGEON_HALF_WIDTH) >> 4;
        for (int chunkX = firstChunkX; chunkX <= lastChunkX; chunkX++) {
            for (int chunkZ = firstChunkZ; chunkZ <= lastChunkZ; chunkZ++) {
                ChunkPos chunk = new ChunkPos(chunkX, chunkZ);
                // List lookups keep each chunk only once; addChunk does the same for later
                // entries.
                if (!next.chunks.contains(chunk)) {
                    next.chunks.add(chunk);
                }
            }
        }
        if (boss != null) {
            addChunk(next, position(boss));
        }
        for (String definition : TWIN_DEFINITIONS) {
            CompoundTag twin = BundledMushroomKingdom.findEntity(
                    tag -> NPC_ID.equals(tag.m_128461_("id")) && definition.equals(tag.m_128461_("DefinitionId")));
            if (twin != null) {
                next.twins.add(twin);
                addChunk(next, position(twin));
            }
        }

        // Shift binds weaker than plus and minus, so each bound is (floor(coordinate) ± 48) >> 4,
        // the chunk holding that block.
        next.obelisks = BundledMushroomKingdom.findBlockEntities(
                Mth.m_14107_(bellPos.f_82479_) - OBELISK_SEARCH_HALF >> 4, Mth.m_14107_(bellPos.f_82481_) - OBELISK_SEARCH_HALF >> 4,
                Mth.m_14107_(bellPos.f_82479_) + OBELISK_SEARCH_HALF >> 4, Mth.m_14107_(bellPos.f_82481_) + OBELISK_SEARCH_HALF >> 4,
                tag -> OBELISK_ID.equals(tag.m_128461_("id")));
        for (CompoundTag obelisk : next.obelisks) {
            addChunk(next, Vec3.m_82512_(blockEntityPos(obelisk)));
        }

        next.spawners = BundledMushroomKingdom.findBlockEntities(
                Mth.m_14107_(bellPos.f_82479_) - SPAWNER_SEARCH_HALF >> 4, Mth.m_14107_(bellPos.f_82481_) - SPAWNER_SEARCH_HALF >> 4,
                Mth.m_14107_(bellPos.f_82479_) + SPAWNER_SEARCH_HALF >> 4, Mth.m_14107_(bellPos.f_82481_) + SPAWNER_SEARCH_HALF >> 4,
                tag -> tag.m_128461_("id").endsWith(SPAWNER_ID_SUFFIX));
        for (CompoundTag spawner : next.spawners) {
            addChunk(next, Vec3.m_82512_(blockEntityPos(spawner)));
        }
        for (ChunkPos chunk : next.chunks) {
            // Forcing with true is what makes the server load these chunks; the wait in
            // onServerTick depends on it.
            if (level.m_8602_(chunk.f_45578_, chunk.f_45579_, true)) {
                next.forced.add(chunk);
            }
        }
        pending = next;
        return evacuated;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick, after the server's own work for that tick, and only while a reset is
        // pending.
        if (event.phase != TickEvent.Phase.END || pending == null) {
            return;
        }
        Pending current = pending;
        // At the first chunk whose entities are not loaded yet, the wait counter rises once and
        // the tick ends, so waited counts ticks, not chunks.
        for (ChunkPos chunk : current.chunks) {
            if (current.level.m_143319_(chunk.m_45588_())) {
                continue;
            }
            // The counter is raised before the comparison, so the 201st waiting tick is the one
            // that cancels.
            if (++current.waited > MAX_WAIT_TICKS) {
                LegendaryAdditions.LOGGER.warn("Noxbetha dungeon reset cancelled: the dungeon chunks did not load in time");
                release();
            }
            return;
        }
        // The finally releases chunks and clears pending even if apply throws, so a failing reset
        // is not retried on every tick.
        try {
            apply(current);
        } finally {
            release();
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Drops a reset still waiting when the server stops and unforces its chunks.
        release();
    }

    private static void release() {
        if (pending == null) {
            return;
        }
        for (ChunkPos chunk : pending.forced) {
            pending.level.m_8602_(chunk.f_45578_, chunk.f_45579_, false);
        }
        pending = null;
        BundledMushroomKingdom.clearCache();
    }

    private static void addChunk(Pending target, Vec3 pos) {
        // The position is floored to the block containing it before its chunk is taken.
        ChunkPos chunk = new ChunkPos(BlockPos.m_274446_(pos));
        if (!target.chunks.contains(chunk)) {
            target.chunks.add(chunk);
        }
    }

    private static Vec3 position(CompoundTag entity) {
        // Type 6 asks for a list of double tags, the form entity "Pos" is saved in.
        ListTag pos = entity.m_128437_("Pos", 6);
        return new Vec3(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
    }

    private static int evacuate(ServerLevel level, Vec3 center) {
        int count = 0;
        // Iterates a copy, so teleports cannot disturb the loop over the level's own player list.
        for (ServerPlayer player : new ArrayList<>(level.m_6907_())) {
            if (player.m_5833_()) {
                continue;
            }
            // Height is not checked: anyone inside the square is moved, at any Y.
            if (Math.abs(player.m_20185_() - center.f_82479_) > DUNGEON_HALF_WIDTH
                    || Math.abs(player.m_20189_() - center.f_82481_) > DUNGEON_HALF_WIDTH) {
                continue;
            }
            Vec3 exit = findExit(level, player);
            // Dismounts first so the player, not a vehicle, is moved.
            player.m_8127_();
            player.m_8999_(level, exit.f_82479_, exit.f_82480_, exit.f_82481_, player.m_146908_(), player.m_146909_());
            // Clears motion and fall distance and marks the player so the new motion is sent to
            // the client, keeping a falling player from landing hurt at the exit.
            player.m_20256_(Vec3.f_82478_);
            player.f_19789_ = 0.0f;
            player.f_19864_ = true;
            count++;
        }
        return count;
    }

    private static Vec3 findExit(ServerLevel level, ServerPlayer player) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int attempt = 0; attempt < EXIT_ATTEMPTS; attempt++) {
            // floor(231.5) = 231 plus a value from 0 to 8 minus 4 gives X from 227 to 235; Z
            // likewise runs from 0 to 8.
            int x = Mth.m_14107_(EXIT_X) + player.m_217043_().m_188503_(EXIT_MARGIN * 2 + 1) - EXIT_MARGIN;
            int z = Mth.m_14107_(EXIT_Z) + player.m_217043_().m_188503_(EXIT_MARGIN * 2 + 1) - EXIT_MARGIN;
            for (int dy = 0; dy <= EXIT_VERTICAL_SEARCH * 2; dy++) {
                // Heights alternate outward from 94: dy 0 to 6 check 94, 93, 95, 92, 96, 91, 97.
                int y = EXIT_Y + ((dy & 1) == 0 ? dy / 2 : -(dy + 1) / 2);
                if (isStandable(level, pos.m_122178_(x, y, z))) {
                    return new Vec3(x + 0.5, y, z + 0.5);
                }
            }
        }
        // When all 16 random columns fail, the fixed exit point is used without any standability
        // check.
        return new Vec3(EXIT_X, EXIT_Y, EXIT_Z);
    }

    /**
     * A spot is standable when feet and head blocks have no collision shape and no fluid and the
     * block below has a sturdy top face; the mutable position is set back to its input before
     * returning.
     */
    private static boolean isStandable(ServerLevel level, BlockPos.MutableBlockPos pos) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        boolean feet = level.m_8055_(pos).m_60812_(level, pos).m_83281_() && level.m_6425_(pos).m_76178_();
        pos.m_122178_(x, y + 1, z);
        boolean head = level.m_8055_(pos).m_60812_(level, pos).m_83281_() && level.m_6425_(pos).m_76178_();
        pos.m_122178_(x, y - 1, z);
        boolean ground = level.m_8055_(pos).m_60783_(level, pos, Direction.UP);
        pos.m_122178_(x, y, z);
        return feet && head && ground;
    }

    /**
     * Order matters: bells go first, blocks are restored before anything is spawned into them, and
     * the result counts are gathered for one log line.
     */
    private static void apply(Pending current) {
        ServerLevel level = current.level;
        Vec3 bellPos = position(current.bell);

        // Bells are collected first and removed afterwards, so the level's entity collection is
        // not changed while it is being iterated.
        List<BellOfSorrowEntity> bells = new ArrayList<>();
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof BellOfSorrowEntity bell) {
                bells.add(bell);
            }
        }
        for (BellOfSorrowEntity bell : bells) {
            bell.removeForReset();
        }

        int blocks = restoreBlocks(level, bellPos);

        // Works on a copy so the bundled tag stays untouched; without "UUID" the new entity gets a
        // fresh one instead of the bundled id.
        CompoundTag bellTag = current.bell.m_6426_();
        bellTag.m_128473_("UUID");
        bellTag.m_128473_("LastRingSlot");
        // The ring and fall fields in the copy are overwritten with these values before the bell
        // is spawned.
        bellTag.m_128405_("RingTicks", 0);
        bellTag.m_128379_("Falling", false);
        bellTag.m_128379_("Fell", false);
        boolean bellSpawned = spawn(level, bellTag);
        BellOfSorrowState.get(level).reset();

        String bossResult = resetBoss(level, current.boss);

        int twinsSpawned = 0;
        for (CompoundTag twin : current.twins) {
            if (resetTwin(level, twin)) {
                twinsSpawned++;
            }
        }

        int obelisksRelit = 0;
        for (CompoundTag obelisk : current.obelisks) {
            if (resetObelisk(level, obelisk)) {
                obelisksRelit++;
            }
        }

        int spawnersReset = 0;
        for (CompoundTag spawner : current.spawners) {
            if (resetSpawner(level, spawner)) {
                spawnersReset++;
            }
        }

        int mirabellas = removeResetNpcs(level);

        LegendaryAdditions.LOGGER.info(
                "Noxbetha dungeon reset: bell {} ({} blocks restored), boss {}, twins respawned {}/{}, obelisks reset {}/{}, spawners reset {}/{}, reset npc removed {}",
                bellSpawned ? "respawned" : "not respawned", blocks, bossResult,
                twinsSpawned, TWIN_DEFINITIONS.length,
                obelisksRelit, current.obelisks.size(),
                spawnersReset, current.spawners.size(), mirabellas);
    }

    /** Removes every reset NPC from the level. */
    private static int removeResetNpcs(ServerLevel level) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : level.m_8583_()) {
            // The type check runs first, so only entities of the NPC type are saved to a tag to
            // read their definition.
            if (NPC_TYPE.equals(EntityType.m_20613_(entity.m_6095_()))
                    && RESET_NPC_DEFINITION.equals(entity.m_20240_(new CompoundTag()).m_128461_("DefinitionId"))) {
                found.add(entity);
            }
        }
        // Removal happens after the scan for the same reason as with the bells.
        for (Entity entity : found) {
            entity.m_146870_();
        }
        return found.size();
    }

    private static BlockPos blockEntityPos(CompoundTag blockEntity) {
        return new BlockPos(blockEntity.m_128451_("x"), blockEntity.m_128451_("y"), blockEntity.m_128451_("z"));
    }

    /**
     * Restores an obelisk and its cap to the bundled map and reloads its saved state if it was changed or activated.
     */
    private static boolean resetObelisk(ServerLevel level, CompoundTag obelisk) {
        BlockPos pos = blockEntityPos(obelisk);
        BlockPos top = pos.m_7494_();
        // Block states are compared by identity below; the same property values share one
        // instance, so inequality means the block differs.
        BlockState base = BundledMushroomKingdom.blockAt(pos);
        // Positions whose bundled block is not an obelisk are skipped with no change to the world.
        if (!(base.m_60734_() instanceof ObeliskBlock)) {
            return false;
        }
        BlockState cap = BundledMushroomKingdom.blockAt(top);
        boolean changed = false;
        if (level.m_8055_(pos) != base) {
            // Flag 3 notifies neighbours and sends the change to clients.
            level.m_7731_(pos, base, 3);
            changed = true;
        }
        if (level.m_8055_(top) != cap) {
            level.m_7731_(top, cap, 3);
            changed = true;
        }
        // If the block entity is missing, the result is false even when blocks were just placed.
        if (!(level.m_7702_(pos) instanceof ObeliskBlockEntity entity)) {
            return false;
        }
        // An obelisk with unchanged blocks that is not activated is left as it is.
        if (!changed && !entity.isActivated()) {
            return false;
        }
        // Loads the bundled data into the existing block entity, marks it for saving and sends the
        // update to clients.
        entity.m_142466_(obelisk);
        entity.m_6596_();
        level.m_7260_(pos, base, base, 3);
        return true;
    }

    /**
     * Replaces the spawner's block entity with a fresh one loaded from the bundled map.
     */
    private static boolean resetSpawner(ServerLevel level, CompoundTag spawner) {
        BlockPos pos = blockEntityPos(spawner);
        BlockState state = BundledMushroomKingdom.blockAt(pos);
        // Only positions whose bundled state carries a block entity are touched.
        if (!state.m_155947_()) {
            return false;
        }
        if (level.m_8055_(pos) != state) {
            level.m_7731_(pos, state, 3);
        }
        // Built from a copy of the bundled tag; a null result ends the reset of this spawner with
        // false.
        BlockEntity fresh = BlockEntity.m_155241_(pos, state, spawner.m_6426_());
        if (fresh == null) {
            return false;
        }
        // The new block entity replaces any existing one, so every spawner that reaches this line
        // is reset even if its block was unchanged.
        level.m_151523_(fresh);
        fresh.m_6596_();
        level.m_7260_(pos, state, state, 3);
        return true;
    }

    /** Respawns a twin unless it is still present nearby. */
    private static boolean resetTwin(ServerLevel level, CompoundTag twin) {
        String definition = twin.m_128461_("DefinitionId");
        Vec3 twinPos = position(twin);
        // A zero-size box at the bundled position inflated by 32 on every side, a 64-block cube.
        AABB box = new AABB(twinPos, twinPos).m_82400_(TWIN_SEARCH_HALF);
        // Only living entities count; a dead twin nearby does not stop a respawn.
        for (Entity entity : level.m_6249_(null, box, Entity::m_6084_)) {
            if (NPC_TYPE.equals(EntityType.m_20613_(entity.m_6095_()))
                    && definition.equals(entity.m_20240_(new CompoundTag()).m_128461_("DefinitionId"))) {
                return false;
            }
        }
        CompoundTag twinTag = twin.m_6426_();
        twinTag.m_128473_("UUID");
        return spawn(level, twinTag);
    }

    /**
     * Restores the blocks around and above the bell's position from the bundled map.
     */
    private static int restoreBlocks(ServerLevel level, Vec3 bellPos) {
        // Around a bell at (10.5, 64, -2.5) the area is X 7 to 13, Z -6 to 0 and Y 64 to 83.
        int minX = Mth.m_14107_(bellPos.f_82479_) - BELL_RESTORE_HALF;
        int minY = Mth.m_14107_(bellPos.f_82480_);
        int minZ = Mth.m_14107_(bellPos.f_82481_) - BELL_RESTORE_HALF;
        int changed = 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = minY; y <= minY + BELL_RESTORE_HEIGHT; y++) {
            for (int x = minX; x <= minX + BELL_RESTORE_HALF * 2; x++) {
                for (int z = minZ; z <= minZ + BELL_RESTORE_HALF * 2; z++) {
                    pos.m_122178_(x, y, z);
                    BlockState wanted = BundledMushroomKingdom.blockAt(pos);
                    // Only differing blocks are replaced and counted, so the returned number is
                    // what actually changed.
                    if (level.m_8055_(pos) != wanted) {
                        level.m_7731_(pos, wanted, 3);
                        changed++;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Respawns the boss from the bundled map unless it is already in place. A colossus nearby means a fight is
     * in progress, and the boss is then left alone.
     */
    private static String resetBoss(ServerLevel level, CompoundTag boss) {
        if (boss == null) {
            return "not found in the bundled map";
        }
        Vec3 bossPos = position(boss);
        AABB box = new AABB(bossPos, bossPos).m_82400_(BOSS_SEARCH_HALF);
        // The search cube is 128 blocks wide; the first matching entity decides, so whichever of a
        // colossus or the boss is met first sets the result.
        for (Entity entity : level.m_6249_(null, box, Entity::m_6084_)) {
            if (BellOfSorrowEntity.isColossus(entity)) {
                return "left alone (fight in progress, it resets when players are gone)";
            }
            if (NPC_TYPE.equals(EntityType.m_20613_(entity.m_6095_()))
                    && BOSS_DEFINITION.equals(entity.m_20240_(new CompoundTag()).m_128461_("DefinitionId"))) {
                return "already in place";
            }
        }
        // Copy without "UUID", as with the bell and twins.
        CompoundTag bossTag = boss.m_6426_();
        bossTag.m_128473_("UUID");
        return spawn(level, bossTag) ? "respawned" : "not respawned (LegendaryNPC missing?)";
    }

    private static boolean spawn(ServerLevel level, CompoundTag tag) {
        // Builds the entity from its tag and passes it through unchanged; an unknown type gives
        // null, and false is returned without adding anything.
        Entity entity = EntityType.m_20645_(tag, level, loaded -> loaded);
        return entity != null && level.m_7967_(entity);
    }
}
