/*
 * Rings the distant bell on the server in the Mushroom Kingdom dimension. At the end of each
 * server tick for that level, game time is split into RING_INTERVAL slots. The first slot seen
 * only primes lastRingSlot, and each later change of slot rings once, unless BellOfSorrowState
 * reports fallen. A ring calls startRoll on each amethyst whale that passes the filter and sends a
 * DistantBellPacket to each player with a positive volume. lastRingSlot is static state shared
 * across ticks and is reset when that dimension unloads.
 */
package dorlevia.legendary_additions.bell;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.entities.AmethystWhaleEntity;
import dorlevia.legendary_additions.events.MushroomKingdomEvents;
import dorlevia.legendary_additions.level.BellOfSorrowState;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.DistantBellPacket;
import dorlevia.legendary_additions.registry.EntityTypeRegistry;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DistantBellEvents {

    private static long lastRingSlot = Long.MIN_VALUE;

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level && level.m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) {
            // Back to the sentinel, so the next load primes afresh instead of comparing against a
            // slot from an earlier load.
            lastRingSlot = Long.MIN_VALUE;
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (!level.m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) return;
        if (!Config.Baked.mushroomKingdomEnabled) return;

        // Ring once each time game time enters a new RING_INTERVAL slot.
        long slot = level.m_46467_() / DistantBell.RING_INTERVAL;

        // The first tick only records the slot, so loading partway through a slot never rings at
        // once. Example: game time 13,500 gives slot 2, and the ring waits for 18,000 (slot 3).
        if (lastRingSlot == Long.MIN_VALUE) {
            lastRingSlot = slot;
            return;
        }

        if (slot == lastRingSlot) return;
        lastRingSlot = slot;

        // The slot is recorded before this check, so a fallen bell skips its ring for good rather
        // than ringing later.
        if (BellOfSorrowState.get(level).isFallen()) return;

        LegendaryAdditions.LOGGER.debug("Distant bell tolling at gameTime {}, {} players in dimension",
                level.m_46467_(), level.m_6907_().size());

        for (AmethystWhaleEntity whale : level.m_143280_(EntityTypeRegistry.AMETHYST_WHALE.get(), entity -> entity.m_6084_())) {
            whale.startRoll();
        }

        for (ServerPlayer player : level.m_6907_()) {
            float volume = DistantBell.volumeAt(player.m_20185_(), player.m_20189_());
            if (volume <= 0f) continue;

            NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new DistantBellPacket()
            );
        }
    }
}
