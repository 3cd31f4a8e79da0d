/*
 * Keeps a per-level map from packed waystone position to stored pearl count, saved with the
 * level's data. get fetches the shared instance. load rebuilds the map from an Entries list of
 * Pos/Count compounds, and m_7176_ writes the same layout back. setCount and clear mark the data
 * changed so that new counts are saved.
 */
package dorlevia.legendary_additions.integration.waystones;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-waystone stored pearl charge. Key is the waystone's lower-half position,
 * packed as a long.
 */
public class WaystonePearlData extends SavedData {

    private static final String NAME = "legendary_waystone_pearls";
    private static final String ENTRIES = "Entries";
    private static final String POS = "Pos";
    private static final String COUNT = "Count";

    /**
     * A missing key reads as the default 16, so an explicit 0 is needed to mark a waystone empty.
     */
    private final Map<Long, Integer> counts = new HashMap<>();

    public static WaystonePearlData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                WaystonePearlData::load, WaystonePearlData::new, NAME);
    }

    public static WaystonePearlData load(CompoundTag tag) {
        WaystonePearlData data = new WaystonePearlData();
        ListTag list = tag.m_128437_(ENTRIES, Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // If a position repeats in the list, the later entry overwrites the earlier one.
            data.counts.put(entry.m_128454_(POS), entry.m_128451_(COUNT));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<Long, Integer> entry : counts.entrySet()) {
            CompoundTag compound = new CompoundTag();
            compound.m_128356_(POS, entry.getKey());
            compound.m_128405_(COUNT, entry.getValue());
            list.add(compound);
        }
        tag.m_128365_(ENTRIES, list);
        return tag;
    }

    /** Pearls charged at a waystone (lower-half position). Defaults to 16. */
    public int getCount(BlockPos pos) {
        return counts.getOrDefault(pos.m_121878_(), WaystonePearls.DEFAULT_PEARLS);
    }

    public void setCount(BlockPos pos, int count) {
        // Clamped to 0..64, so a request of 70 stores 64 and a request of -1 stores 0.
        counts.put(pos.m_121878_(), Math.max(0, Math.min(WaystonePearls.MAX_PEARLS, count)));
        m_77762_();
    }

    /** Remove a charge entry. */
    public void clear(BlockPos pos) {
        // Only an actual removal marks the data changed. Afterwards getCount reports the default
        // 16 again.
        if (counts.remove(pos.m_121878_()) != null) {
            m_77762_();
        }
    }
}
