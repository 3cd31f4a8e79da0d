/*
 * Plays the Noxbetha music to each server player once, the first time they are found in the
 * noxbetha biome of the Mushroom Kingdom dimension. The check runs at the end of a server player
 * tick, on every 20th tick of that player. Players who have already heard it are kept as a set of
 * UUIDs in SavedData under DATA_NAME, so the record persists with the world. reset empties that
 * set for everyone.
 */
package dorlevia.legendary_additions.events;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.PlayMusicPacket;
import dorlevia.legendary_additions.registry.SoundRegistry;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class NoxbethaFirstEntryMusic {

    public static final ResourceKey<Biome> NOXBETHA = ResourceKey.m_135785_(Registries.f_256952_,
            new ResourceLocation("legendary_additions", "noxbetha"));

    private static final String DATA_NAME = "legendary_additions_noxbetha_music";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }
        // The player's own tick counter gates the check. At 40 the check runs, at 41 it doesn't,
        // so entering the biome can be noticed up to 19 ticks late.
        if (player.f_19797_ % 20 != 0) {
            return;
        }
        if (!player.m_9236_().m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) {
            return;
        }
        if (!player.m_9236_().m_204166_(player.m_20183_()).m_203565_(NOXBETHA)) {
            return;
        }
        EntryData data = EntryData.get(player.f_8924_.m_129783_());
        // Set.add returns false for a UUID already present, so this one call records the player
        // and filters repeats; the packet goes out only on the first add.
        if (!data.seen.add(player.m_20148_())) {
            return;
        }
        // Reached only when the set grew, so unchanged data is never flagged for saving.
        data.m_77762_();
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new PlayMusicPacket(SoundRegistry.NOXBETHA_MUSIC.getId()));
    }

    /**
     * Clears every player's record, so each one hears the music again on their next entry.
     */
    public static void reset(ServerLevel overworld) {
        EntryData data = EntryData.get(overworld);
        data.seen.clear();
        data.m_77762_();
    }

    /**
     * Persisted as one list tag named seen, with one element per player UUID.
     */
    public static class EntryData extends SavedData {

        public final Set<UUID> seen = new HashSet<>();

        public static EntryData get(ServerLevel overworld) {
            return overworld.m_8895_().m_164861_(EntryData::load, EntryData::new, DATA_NAME);
        }

        public static EntryData load(CompoundTag tag) {
            EntryData data = new EntryData();
            // UUIDs are stored as int-array tags
            ListTag list = tag.m_128437_("seen", 11);
            // Each element is turned back into a UUID; repeated elements collapse because seen is
            // a set.
            for (Tag element : list) {
                data.seen.add(NbtUtils.m_129233_(element));
            }
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            for (UUID id : seen) {
                list.add(NbtUtils.m_129226_(id));
            }
            tag.m_128365_("seen", list);
            return tag;
        }
    }
}
