/*
 * Sends players who leave a rectangular area of the Mushroom Kingdom dimension back to a fixed
 * town point, hidden behind a screen fade. The server-side player tick has two paths. For a player
 * already in the pending map it counts down. For any other player in that dimension who is past
 * the X/Z bounds, it calls begin, which starts the cinematic lock, sends the fade packet and
 * stores a countdown. When the countdown runs out, finish moves the player (and a live mount in
 * the same level) to the respawn point, releases the lock and shows the message.
 */
package dorlevia.legendary_additions.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.cinematic.CinematicLock;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.ScreenFadePacket;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class MushroomKingdomOutOfBoundsEvents {

    /**
     * Only X and Z are bounded; height is never checked.
     */
    public static final double MIN_X = -326.0;
    public static final double MAX_X = 358.0;
    public static final double MIN_Z = -230.0;
    public static final double MAX_Z = 246.0;

    public static final double RESPAWN_X = -143.5;
    public static final double RESPAWN_Y = 71.0;
    public static final double RESPAWN_Z = 31.5;

    /**
     * The countdown starts at FADE_IN_TICKS, so the move lands at about the end of the client's
     * fade-in, before the hold and fade-out play.
     */
    private static final int FADE_IN_TICKS = 20;
    private static final int HOLD_TICKS = 20;
    private static final int FADE_OUT_TICKS = 20;

    private static final Component MESSAGE =
            Component.m_237113_("You wandered a bit too far and woke up in town");

    /** Players mid-fade, mapped to the ticks left before they are moved back to town. */
    private static final Map<UUID, Integer> pending = new HashMap<>();

    /**
     * The comparisons are strict, so a position exactly on a bound, such as x = 358.0, still
     * counts as inside.
     */
    public static boolean isOutside(double x, double z) {
        return x < MIN_X || x > MAX_X || z < MIN_Z || z > MAX_Z;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        UUID id = player.m_20148_();
        Integer countdown = pending.get(id);
        // Pending players are handled before any bounds check and then return, so begin cannot run
        // twice mid-fade. Starting from 20, the countdown reaches 0 on the 20th tick after begin,
        // and the tick that sees 0 calls finish on the 21st.
        if (countdown != null) {
            if (countdown <= 0) {
                // With the entry gone, the next tick runs the normal checks again. The respawn
                // point (-143.5, 31.5) lies inside the bounds, so isOutside is then false.
                pending.remove(id);
                finish(player);
            } else {
                pending.put(id, countdown - 1);
            }
            return;
        }

        if (!player.m_9236_().m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) {
            return;
        }
        // Players for whom either of these two checks holds are never sent back.
        if (player.m_5833_() || player.m_7500_()) {
            return;
        }
        if (!isOutside(player.m_20185_(), player.m_20189_())) {
            return;
        }

        begin(player);
    }

    private static void begin(ServerPlayer player) {
        CinematicLock.start(player);
        player.m_20256_(Vec3.f_82478_);
        player.f_19864_ = true;
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new ScreenFadePacket(FADE_IN_TICKS, HOLD_TICKS, FADE_OUT_TICKS));
        pending.put(player.m_20148_(), FADE_IN_TICKS);
    }

    private static void finish(ServerPlayer player) {
        Entity mount = player.m_20201_();
        // A mount equal to the player itself is treated as no mount.
        if (mount == player) {
            mount = null;
        }

        // In a ServerLevel the teleport keeps the player's current rotation values; otherwise a
        // position-only move is used.
        if (player.m_9236_() instanceof ServerLevel level) {
            player.m_8999_(level, RESPAWN_X, RESPAWN_Y, RESPAWN_Z,
                    player.m_146908_(), player.m_146909_());
        } else {
            player.m_6021_(RESPAWN_X, RESPAWN_Y, RESPAWN_Z);
        }

        // The mount is moved only if it is still alive and shares the player's level after the
        // teleport. It is detached first and then placed at the same point on its own.
        if (mount != null && mount.m_6084_() && mount.m_9236_() == player.m_9236_()) {
            mount.m_20153_();
            mount.m_6021_(RESPAWN_X, RESPAWN_Y, RESPAWN_Z);
            mount.m_20256_(Vec3.f_82478_);
            mount.f_19789_ = 0;
        }

        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0;
        player.f_19864_ = true;

        CinematicLock.stop(player);
        player.m_213846_(MESSAGE);
    }

    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Without this, the UUID-keyed countdown would survive the logout and run out on a tick
        // after the player rejoins.
        pending.remove(event.getEntity().m_20148_());
    }
}
