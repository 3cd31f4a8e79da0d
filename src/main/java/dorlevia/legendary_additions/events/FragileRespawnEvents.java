package dorlevia.legendary_additions.events;

import java.util.ListIterator;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.level.FragileRespawnData;
import dorlevia.legendary_additions.util.ModTags;

/**
 * Fragile block respawn.
 *
 * <p>Every instantly breakable block a player breaks in the Mushroom Kingdom is remembered and,
 * 60 seconds later, put back. The block is recorded together with its full pre-break
 * {@link BlockState}, so it regrows in exactly the state it was broken in.
 *
 * <p>Blocks in the {@code mushroom_kingdom_breakable} tag are never recorded.
 * </p>
 */
@Mod.EventBusSubscriber(modid = "legendary_additions")
public class FragileRespawnEvents {

    /** 60 seconds. */
    public static final int RESPAWN_TICKS = 20 * 60;

    /** Update neighbours and send the change to clients. */
    private static final int RESTORE_FLAGS = 3;

    /** Cap on restorations per level per tick, so mass breaking does not spike the server. */
    private static final int MAX_PER_TICK = 32;

    /**
     * LOWEST so breaks cancelled by other handlers are not recorded.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.isCanceled())
            return;
        if (!(event.getLevel() instanceof ServerLevel level))
            return;
        if (!level.m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM))
            return;

        // Creative breaking is editing, not harvesting.
        if (event.getPlayer() != null && event.getPlayer().m_7500_())
            return;

        BlockState state = event.getState();
        BlockPos pos = event.getPos();

        // Tagged and non-instant blocks are rejected before the double-plant check, so they are
        // never recorded.
        if (!regrows(level, pos, state))
            return;

        // Only the lower half of a double plant is recorded; restoring it places both halves.
        // Breaking the upper half records the lower one, which drops without an event of its own.
        if (state.m_60734_() instanceof DoublePlantBlock && state.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.UPPER) {
            pos = pos.m_7495_();
            state = level.m_8055_(pos);
        }

        schedule(level, pos, state);
    }

    /**
     * Whether a broken block regrows: it is not air, breaks instantly (destroy speed 0) and is not
     * in the {@code mushroom_kingdom_breakable} tag.
     */
    public static boolean regrows(ServerLevel level, BlockPos pos, BlockState state) {
        // Only a destroy speed of exactly 0 counts. Any nonzero value, negative included, never
        // regrows.
        return !state.m_60795_() && state.m_60800_(level, pos) == 0.0F && !state.m_204336_(ModTags.MUSHROOM_KINGDOM_BREAKABLE);
    }

    public static void schedule(ServerLevel level, BlockPos pos, BlockState state) {
        FragileRespawnData data = FragileRespawnData.get(level);
        // An immutable copy of the position is stored. The due tick is game time plus 1200, e.g.
        // broken at 5000, due at 6200.
        data.pending.add(new FragileRespawnData.Entry(pos.m_7949_(), state, level.m_46467_() + RESPAWN_TICKS));
        // Marks the saved data dirty, so pending entries survive a save and reload.
        data.m_77762_();
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs once per tick after the level has ticked. Client levels never reach the list.
        if (event.phase != TickEvent.Phase.END || event.side.isClient())
            return;
        if (!(event.level instanceof ServerLevel level) || !level.m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM))
            return;

        FragileRespawnData data = FragileRespawnData.get(level);
        if (data.pending.isEmpty())
            return;

        long now = level.m_46467_();
        int done = 0;
        boolean changed = false;

        ListIterator<FragileRespawnData.Entry> it = data.pending.listIterator();
        // Only real restorations count toward the cap. Skipped, dropped or postponed entries do
        // not, so the whole list may be scanned in one tick.
        while (it.hasNext() && done < MAX_PER_TICK) {
            FragileRespawnData.Entry entry = it.next();
            // Not due yet, or its chunk is not loaded: try again on a later tick.
            if (entry.dueTick > now || !level.m_46749_(entry.pos))
                continue;

            // Compares the block only, not its state. The same block in any state counts as
            // regrown, and the entry is dropped.
            if (level.m_8055_(entry.pos).m_60713_(entry.state.m_60734_())) {
                // The same kind of block is already there again.
                it.remove();
                changed = true;
            } else if (isBlocked(level, entry.pos, entry.state)) {
                // Occupied by something else: try again later rather than replacing it.
                it.set(new FragileRespawnData.Entry(entry.pos, entry.state, now + RESPAWN_TICKS));
                // Postponing changes the stored due tick, so the data must be saved.
                changed = true;
            } else {
                restore(level, entry.pos, entry.state);
                it.remove();
                changed = true;
                done++;
            }
        }

        // Only marked dirty when the list changed. Entries that are not yet due or are unloaded
        // leave it untouched.
        if (changed)
            data.m_77762_();
    }

    /**
     * Whether the spot cannot take the block back: the target tile is not free, or for a double
     * plant the tile above is not free, since restoring the lower half also places the upper half.
     */
    private static boolean isBlocked(ServerLevel level, BlockPos pos, BlockState state) {
        if (!isFree(level.m_8055_(pos)))
            return true;
        // For a double plant only the tile above is checked, the one extra tile restore fills.
        return state.m_60734_() instanceof DoublePlantBlock
                && !isFree(level.m_8055_(pos.m_7494_()));
    }

    /** Air or a replaceable block. */
    private static boolean isFree(BlockState occupant) {
        return occupant.m_60795_() || occupant.m_247087_();
    }

    private static void restore(ServerLevel level, BlockPos pos, BlockState state) {
        // Recorded double plants are always lower halves, since upper halves are never scheduled.
        // The helper places both halves from that state.
        if (state.m_60734_() instanceof DoublePlantBlock)
            // Places both halves.
            DoublePlantBlock.m_153173_(level, state, pos, RESTORE_FLAGS);
        else
            level.m_7731_(pos, state, RESTORE_FLAGS);
    }
}
