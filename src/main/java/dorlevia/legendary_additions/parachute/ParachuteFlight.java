package dorlevia.legendary_additions.parachute;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.ParachuteStatePacket;

/**
 * Server-side per-player parachute state and synchronization. The state is kept in the player's
 * persistent data and broadcast so every client can render the canopy.
 */
public class ParachuteFlight {

    /**
     * Keys in the player's persistent data; renaming one orphans values already stored under the
     * old name.
     */
    public static final String TAG_ACTIVE = "legendary_parachute_active";
    public static final String TAG_COLOR = "legendary_parachute_color";
    public static final String TAG_JUMP = "legendary_parachute_jump";

    /** Whether the given player currently has a parachute deployed. */
    public static boolean isActive(ServerPlayer player) {
        return player.getPersistentData().m_128471_(TAG_ACTIVE);
    }

    /** Whether the player is holding jump, as reported by the client. */
    public static boolean isHoldingJump(ServerPlayer player) {
        return player.getPersistentData().m_128471_(TAG_JUMP);
    }

    /** Records whether the player is holding jump. */
    public static void setHoldingJump(ServerPlayer player, boolean holding) {
        player.getPersistentData().m_128379_(TAG_JUMP, holding);
    }

    /** The color of the player's currently deployed parachute (defaults to red). */
    public static DyeColor getColor(ServerPlayer player) {
        // An absent or unrecognised stored name yields red, the same fallback the client cache
        // uses.
        DyeColor color = DyeColor.m_41057_(player.getPersistentData().m_128461_(TAG_COLOR), DyeColor.RED);
        return color == null ? DyeColor.RED : color;
    }

    /** Marks the player as having a parachute deployed. */
    public static void start(ServerPlayer player, DyeColor color) {
        CompoundTag data = player.getPersistentData();
        data.m_128379_(TAG_ACTIVE, true);
        // Stored as the m_41065_ string, the same form getColor parses and the state packet
        // carries.
        data.m_128359_(TAG_COLOR, color.m_41065_());
        sync(player);
    }

    /** Marks the player as no longer having a parachute deployed. */
    public static void stop(ServerPlayer player) {
        // The jump flag is cleared too, so a later flight doesn't start with a held jump left over
        // from this one.
        player.getPersistentData().m_128379_(TAG_ACTIVE, false);
        player.getPersistentData().m_128379_(TAG_JUMP, false);
        // Sent after both tags are written so the packet carries the new state.
        sync(player);
    }

    /** Broadcasts the player's current state to every tracker (including themself). */
    public static void sync(ServerPlayer player) {
        // Reaches the player and clients already tracking them; clients that start tracking later
        // get their state from syncTo.
        NetworkHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new ParachuteStatePacket(player.m_20148_(), isActive(player), getColor(player).m_41065_()));
    }

    /** Sends the player's current state to a single receiver (used when someone starts tracking). */
    public static void syncTo(ServerPlayer subject, ServerPlayer receiver) {
        // Sends only to the one receiver, not to everyone tracking the subject.
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> receiver),
                new ParachuteStatePacket(subject.m_20148_(), isActive(subject), getColor(subject).m_41065_()));
    }
}
