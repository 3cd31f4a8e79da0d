/*
 * Sends players who have not been cleared by the captain back onto the airship deck when they
 * overlap a fixed box in the airship dimension. Every fifth tick, onPlayerTick runs its filters
 * (config, dimension, clearance, box) and on a hit calls begin. begin sends this player a screen
 * fade packet and stores a countdown in the shared pending map. Later ticks count that entry down
 * instead of rechecking the box, and at zero finish teleports the player to a scattered point near
 * the deck. Logging out drops any pending entry.
 */
package dorlevia.legendary_additions.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.ScreenFadePacket;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AirshipCaptainGate {

    /**
     * Public tag read by isCleared; a player who carries it is skipped by the box check.
     */
    public static final String CLEARED_TAG = "legendary_captain_cleared";

    // Players not yet cleared by the captain who enter this box
    // (x -6..7, y 141..149, z 30..33) are sent back onto the deck
    private static final AABB RETURN_BOX = new AABB(-6, 141, 30, 7, 149, 33);
    /**
     * The box check runs only on ticks where f_19797_ is a multiple of this value.
     */
    private static final int CHECK_INTERVAL = 5;

    // Landing point on the deck, with a random scatter radius around it
    private static final double RETURN_X = 0.0;
    private static final double RETURN_Y = 142.0;
    private static final double RETURN_Z = -3.0;
    /**
     * Landing points lie within this radius of (0, 142, -3) on the x/z plane; finish shows how the
     * point is drawn.
     */
    private static final double RETURN_SCATTER = 2.0;

    // Screen fade timing sent to the client
    private static final int FADE_IN_TICKS = 20;
    /**
     * Hold and fade-out lengths only go to the client in the packet. The server waits
     * FADE_IN_TICKS before it teleports, which times the move to the end of the fade-in.
     */
    private static final int HOLD_TICKS = 20;
    private static final int FADE_OUT_TICKS = 20;

    /**
     * The same message is shown twice: when the return starts and again after the teleport.
     */
    private static final Component MESSAGE = Component.m_237113_("Talk to the captain before jumping")
            .m_130940_(ChatFormatting.RED);

    // player uuid -> ticks left before the actual teleport fires
    private static final Map<UUID, Integer> pending = new HashMap<>();

    /**
     * True when either of the first two player checks passes, or when the collection from m_19880_
     * contains CLEARED_TAG.
     */
    public static boolean isCleared(ServerPlayer player) {
        return player.m_7500_() || player.m_5833_() || player.m_19880_().contains(CLEARED_TAG);
    }

    /**
     * True from the call to begin until finish is reached or the player logs out.
     */
    public static boolean isReturning(ServerPlayer player) {
        return pending.containsKey(player.m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only END-phase ticks of server players count, so client-side tick events never touch the
        // shared static maps.
        if (event.phase != TickEvent.Phase.END || event.side.isClient() || !(event.player instanceof ServerPlayer player))
            return;

        UUID id = player.m_20148_();
        Integer countdown = pending.get(id);
        // A pending player is counted down here and skips the box check, so begin is not
        // re-entered during a return. Starting from 20 the entry reads 20, 19, … 1 (20 ticks) and
        // then 0, so finish runs on the 21st tick after begin.
        if (countdown != null) {
            if (countdown <= 0) {
                pending.remove(id);
                finish(player);
            } else {
                pending.put(id, countdown - 1);
            }
            return;
        }

        if (player.f_19797_ % CHECK_INTERVAL != 0)
            return;
        if (!Config.Baked.airshipDimensionEnabled)
            return;
        if (!player.m_9236_().m_46472_().equals(AirshipDimensionEvents.AIRSHIP))
            return;
        if (isCleared(player))
            return;
        if (!player.m_20191_().m_82381_(RETURN_BOX))
            return;

        begin(player);
    }

    /**
     * Needs no clearance or dimension check of its own and can be called directly. It returns
     * early if a countdown already exists, so a repeated call does not restart the fade or resend
     * the packet.
     */
    public static void begin(ServerPlayer player) {
        if (isReturning(player))
            return;
        player.m_20256_(Vec3.f_82478_);
        player.f_19864_ = true;
        player.m_5661_(MESSAGE, true);
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new ScreenFadePacket(FADE_IN_TICKS, HOLD_TICKS, FADE_OUT_TICKS));
        pending.put(player.m_20148_(), FADE_IN_TICKS);
    }

    private static void finish(ServerPlayer player) {
        // If the player has left the airship dimension before the countdown ends, nothing happens;
        // the caller has already removed the pending entry, so no retry follows.
        if (!(player.m_9236_() instanceof ServerLevel level)
                || !level.m_46472_().equals(AirshipDimensionEvents.AIRSHIP))
            return;

        // Example: draws of 0.25 and 0.5 give angle π/2 and radius 1, so the landing point is (0 +
        // cos(π/2)·1, 142, -3 + sin(π/2)·1) = (0, 142, -2).
        double angle = player.m_217043_().m_188500_() * Math.PI * 2;
        double radius = player.m_217043_().m_188500_() * RETURN_SCATTER;
        player.m_8999_(level, RETURN_X + Math.cos(angle) * radius, RETURN_Y, RETURN_Z + Math.sin(angle) * radius,
                180f, 0f);
        player.m_20256_(Vec3.f_82478_);
        // Clears f_19789_ after the move, the same field AirshipLandingHold resets to suppress
        // fall damage.
        player.f_19789_ = 0;
        player.f_19864_ = true;
        player.m_5661_(MESSAGE, true);
    }

    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // A player who rejoins mid-return is therefore not teleported, and can trigger the gate
        // again from scratch.
        pending.remove(event.getEntity().m_20148_());
    }
}
