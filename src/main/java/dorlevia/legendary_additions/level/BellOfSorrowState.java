/*
 * Keeps one per-level boolean fallen flag as saved data under DATA_NAME. get loads it from the
 * level's data storage, or creates a fresh instance with the flag false. markFallen and reset mark
 * the data dirty only when the value actually changes, so repeated calls trigger no extra save.
 */
package dorlevia.legendary_additions.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class BellOfSorrowState extends SavedData {

    private static final String DATA_NAME = "legendary_additions_bell_of_sorrow";

    private boolean fallen;

    public static BellOfSorrowState get(ServerLevel level) {
        return level.m_8895_().m_164861_(
            BellOfSorrowState::load,
            BellOfSorrowState::new,
            DATA_NAME
        );
    }

    public static BellOfSorrowState load(CompoundTag tag) {
        BellOfSorrowState state = new BellOfSorrowState();
        // A tag without the key reads as false.
        state.fallen = tag.m_128471_("fallen");
        return state;
    }

    @NotNull
    @Override
    public CompoundTag m_7176_(@NotNull CompoundTag tag) {
        tag.m_128379_("fallen", fallen);
        return tag;
    }

    public boolean isFallen() {
        return fallen;
    }

    public void markFallen() {
        if (fallen) return;
        fallen = true;
        m_77762_();
    }

    public void reset() {
        if (!fallen) return;
        fallen = false;
        m_77762_();
    }
}
