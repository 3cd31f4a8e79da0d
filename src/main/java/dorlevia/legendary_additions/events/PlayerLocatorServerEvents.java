/*
 * Every few server ticks, sends each online player a packet listing locator markers for other
 * players in the same dimension, plus that player's death marker, but only when the list differs
 * from the last one sent to them. Each pass first groups players by dimension key. It then builds
 * each viewer's list through PlayerLocatorTracker and compares it against LAST_SENT. The tick
 * counter and LAST_SENT are static state shared by all three handlers: logout drops one player's
 * entry, and server stop resets both.
 */
package dorlevia.legendary_additions.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.PlayerLocatorPacket;
import dorlevia.legendary_additions.playerlocator.PlayerLocatorMarker;
import dorlevia.legendary_additions.playerlocator.PlayerLocatorTracker;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerLocatorServerEvents {
    /**
     * Counts END-phase ticks since the last pass; with a configured interval of 20, a pass runs on
     * every twentieth tick, and any interval of 1 or less runs one every tick.
     */
    private static int tickCounter = 0;

    // each player's last synced marker, so an unchanged view sends no packet
    private static final Map<UUID, List<PlayerLocatorMarker>> LAST_SENT = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // With the entry gone, a returning player compares against an empty list, so their first
        // pass sends a packet unless their new list is also empty.
        LAST_SENT.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so the counter advances once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!Config.Baked.playerLocatorEnabled) {
            return;
        }

        tickCounter++;
        if (tickCounter < Config.Baked.playerLocatorTicksBetweenUpdates) {
            return;
        }
        tickCounter = 0;

        MinecraftServer server = event.getServer();
        List<ServerPlayer> all = server.m_6846_().m_11314_();
        if (all.isEmpty()) {
            return;
        }

        // Grouping once per pass turns each viewer's candidate list into a map lookup instead of a
        // scan over all players.
        Map<ResourceKey<Level>, List<ServerPlayer>> byDimension = new HashMap<>();
        for (ServerPlayer p : all) {
            byDimension.computeIfAbsent(p.m_9236_().m_46472_(), k -> new ArrayList<>()).add(p);
        }

        for (ServerPlayer viewer : all) {
            List<ServerPlayer> bucket = byDimension.get(viewer.m_9236_().m_46472_());

            List<PlayerLocatorMarker> current = new ArrayList<>();
            // spectating viewers get no markers, not even their own death marker
            if (!viewer.m_5833_() && bucket != null && bucket.size() >= 2) {
                current.addAll(PlayerLocatorTracker.buildFor(
                        viewer, bucket, Config.Baked.playerLocatorMaxDistance, Config.Baked.playerLocatorMaxMarkers));
            }
            PlayerLocatorMarker death = viewer.m_5833_() ? null
                    : PlayerLocatorTracker.deathMarkerFor(viewer, Config.Baked.deathLocatorClearRadius);
            if (death != null) {
                current.add(death);
            }

            List<PlayerLocatorMarker> previous = LAST_SENT.getOrDefault(viewer.m_20148_(), List.of());
            // Equality relies on PlayerLocatorMarker's equals; an empty list against a missing
            // entry counts as unchanged, so no packet is sent.
            if (current.equals(previous)) {
                continue;
            }
            // An unmodifiable copy is both sent and stored, so the packet and LAST_SENT hold a
            // list that later passes cannot alter.
            current = List.copyOf(current);
            NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> viewer), new PlayerLocatorPacket(current));
            LAST_SENT.put(viewer.m_20148_(), current);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // These fields are static, so clearing them lets a later server start in the same process
        // begin with no stale count or entries.
        tickCounter = 0;
        LAST_SENT.clear();
    }
}
