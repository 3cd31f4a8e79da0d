/*
 * Persists, per level, a queue of blocks to put back, where each Entry holds a position, a block
 * state and a due tick. get loads the queue from the level's data storage or creates an empty one.
 * load and m_7176_ map pending to and from a "pending" list of compounds keyed pos, state and due,
 * keeping list order. Nothing here reads the due ticks or marks the data dirty, so code that
 * changes pending must call setDirty itself for the change to be saved.
 */
package dorlevia.legendary_additions.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

public class FragileRespawnData extends SavedData {

    private static final String DATA_NAME = "legendary_additions_fragile_respawn";

    public static class Entry {
        public final BlockPos pos;
        public final BlockState state;
        public final long dueTick;

        public Entry(BlockPos pos, BlockState state, long dueTick) {
            this.pos = pos;
            this.state = state;
            this.dueTick = dueTick;
        }
    }

    /**
     * Public and mutable; entries keep insertion order, which is also the order they are saved and
     * reloaded in.
     */
    public final List<Entry> pending = new ArrayList<>();

    public static FragileRespawnData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
            FragileRespawnData::load,
            FragileRespawnData::new,
            DATA_NAME
        );
    }

    public static FragileRespawnData load(CompoundTag tag) {
        FragileRespawnData data = new FragileRespawnData();
        // Tag.TAG_COMPOUND is the NBT compound type id, matching the CompoundTag entries that m_7176_ writes.
        ListTag list = tag.m_128437_("pending", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            BlockPos pos = NbtUtils.m_129239_(entry.m_128469_("pos"));
            // The block state is rebuilt by looking up its block in the built-in block registry.
            BlockState state = NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), entry.m_128469_("state"));
            // A missing due key reads as 0.
            data.pending.add(new Entry(pos, state, entry.m_128454_("due")));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Entry entry : pending) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128365_("pos", NbtUtils.m_129224_(entry.pos));
            entryTag.m_128365_("state", NbtUtils.m_129202_(entry.state));
            entryTag.m_128356_("due", entry.dueTick);
            list.add(entryTag);
        }
        tag.m_128365_("pending", list);
        return tag;
    }
}
