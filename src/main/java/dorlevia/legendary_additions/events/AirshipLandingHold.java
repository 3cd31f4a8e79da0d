/*
 * Runs a per-player landing hold for a fixed number of server ticks and zeroes f_19789_ on each of
 * them. start sets the countdown, records whether a parachute should open at the end, and tells
 * the client the hold is on. The tick handler counts down; at zero it removes the entry, tells the
 * client the hold is off, and, if flagged, calls BalloonParachuteItem.deployFromInventory. Logout
 * clears both collections.
 */
package dorlevia.legendary_additions.events;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.items.BalloonParachuteItem;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.AirshipLandingHoldPacket;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AirshipLandingHold {

    // Server ticks the landing hold lasts
    private static final int HOLD_SERVER_TICKS = 40;

    /**
     * Maps each player to the ticks left in their hold; autoDeploy marks the holds that end with a
     * parachute deploy.
     */
    private static final Map<UUID, Integer> holding = new HashMap<>();
    private static final Set<UUID> autoDeploy = new HashSet<>();

    public static void start(ServerPlayer player, boolean deployParachute) {
        // Calling start during a hold restarts it at 40 and overwrites the deploy flag either way.
        holding.put(player.m_20148_(), HOLD_SERVER_TICKS);
        if (deployParachute)
            autoDeploy.add(player.m_20148_());
        else
            autoDeploy.remove(player.m_20148_());
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new AirshipLandingHoldPacket(true));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.side.isClient() || !(event.player instanceof ServerPlayer player))
            return;

        Integer remaining = holding.get(player.m_20148_());
        if (remaining == null)
            return;

        // Suppress fall damage over the whole hold
        player.f_19789_ = 0f;

        // From 40 the value steps down to 0, and the hold ends on the tick after it reads 0, so
        // f_19789_ is zeroed on 41 ticks in total.
        if (remaining > 0) {
            holding.put(player.m_20148_(), remaining - 1);
            return;
        }

        holding.remove(player.m_20148_());
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new AirshipLandingHoldPacket(false));

        // remove reports whether the flag was present, so the flag is tested and consumed in one
        // step.
        if (autoDeploy.remove(player.m_20148_())) {
            BalloonParachuteItem.deployFromInventory(player);
        }
    }

    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        holding.remove(event.getEntity().m_20148_());
        autoDeploy.remove(event.getEntity().m_20148_());
    }
}
