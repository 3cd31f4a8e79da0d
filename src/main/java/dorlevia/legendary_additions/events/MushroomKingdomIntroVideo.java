/*
 * Plays an intro video the first time each player enters the mushroom kingdom. Who has seen it is
 * recorded in saved data stored with the overworld, so the record survives restarts and is shared
 * by every dimension. reset empties that record, so each player sees the video again on their next
 * arrival.
 */
package dorlevia.legendary_additions.events;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.cinematic.CinematicVideo;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class MushroomKingdomIntroVideo {

    public static final String VIDEO_NAME = "mushroom_intro";

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!event.getTo().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) return;

        IntroData data = IntroData.get(player.f_8924_.m_129783_());
        // Set.add returns false for a UUID already present, so one call both tests and records the
        // player, and repeat arrivals stop here.
        if (!data.seen.add(player.m_20148_())) return;
        // m_77762_ follows every change to seen, here and in reset.
        data.m_77762_();

        // The player is recorded before the video starts.
        CinematicVideo.playWithCurtain(player, VIDEO_NAME);
    }

    public static void reset(ServerLevel overworld) {
        IntroData data = IntroData.get(overworld);
        data.seen.clear();
        data.m_77762_();
    }

    // Players who have already seen the intro, kept in the given level's data storage (callers pass the overworld).
    public static class IntroData extends SavedData {
        /**
         * The save name is derived from VIDEO_NAME, so renaming the video also changes where the
         * seen list is stored and starts it empty.
         */
        private static final String DATA_NAME = "legendary_additions_" + VIDEO_NAME;

        public final Set<UUID> seen = new HashSet<>();

        public static IntroData get(ServerLevel overworld) {
            // Loads the data stored under DATA_NAME through load, or creates an empty instance
            // through the constructor when none exists yet.
            return overworld.m_8895_().m_164861_(IntroData::load, IntroData::new, DATA_NAME);
        }

        public static IntroData load(CompoundTag tag) {
            IntroData d = new IntroData();
            // 11 is the int array tag type that UUIDs are stored as
            ListTag list = tag.m_128437_("seen", 11);
            // Each list entry is turned back into a UUID and added to the set.
            for (Tag t : list) d.seen.add(NbtUtils.m_129233_(t));
            return d;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            // Each UUID is written as one list entry, the same form load reads back.
            for (UUID id : seen) list.add(NbtUtils.m_129226_(id));
            tag.m_128365_("seen", list);
            return tag;
        }
    }
}
