package dorlevia.legendary_additions.cinematic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.CinematicVisibilityPacket;

/**
 * Locks a player while a cinematic plays: invisible and invulnerable. The lock
 * flag and the player's prior invisibility/invulnerability live in the player's
 * persistent NBT so {@link #stop} can restore them.
 */
public class CinematicLock {
    /**
     * These keys live in the player's persistent data; renaming one orphans any lock or saved
     * state stored under the old name.
     */
    static final String TAG_ACTIVE = "legendary_cinematic_lock";
    private static final String TAG_WAS_INVISIBLE = "legendary_cinematic_was_invisible";
    private static final String TAG_WAS_INVULNERABLE = "legendary_cinematic_was_invulnerable";

    public static boolean isLocked(ServerPlayer player) {
        return player.getPersistentData().m_128471_(TAG_ACTIVE);
    }

    /** Make the player invisible + invulnerable. No-op if already locked. */
    public static void start(ServerPlayer player) {
        // Returning early keeps the first saved state; a second start would otherwise record the
        // forced invisibility and invulnerability as the prior values, and stop could never undo
        // them.
        if (isLocked(player)) return;

        CompoundTag data = player.getPersistentData();
        data.m_128379_(TAG_WAS_INVISIBLE, player.m_20145_());
        data.m_128379_(TAG_WAS_INVULNERABLE, player.m_20147_());
        // Prior values are saved before anything is changed, so they are the player's own.
        data.m_128379_(TAG_ACTIVE, true);

        player.m_6842_(true);
        player.m_20331_(true);
        sync(player, true);

        // Stop any current motion once at the moment the lock engages.
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        player.f_19864_ = true;
    }

    /** Restore the player's original states. Safe to call when not locked (no-op). */
    public static void stop(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // Without the active flag the saved values may be left over from an earlier lock, so
        // nothing is restored.
        if (!data.m_128471_(TAG_ACTIVE)) return;

        player.m_6842_(data.m_128471_(TAG_WAS_INVISIBLE));
        player.m_20331_(data.m_128471_(TAG_WAS_INVULNERABLE));

        // Drop any fall distance accumulated during the cinematic.
        player.f_19789_ = 0.0F;

        data.m_128379_(TAG_ACTIVE, false);
        sync(player, false);
    }

    /** Tell all tracking clients (and the player) about this player's hidden state. */
    public static void sync(ServerPlayer player, boolean hidden) {
        NetworkHandler.INSTANCE.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new CinematicVisibilityPacket(player.m_20148_(), hidden));
    }

    /** Send the subject's current hidden state to a single receiver. */
    public static void syncTo(ServerPlayer subject, ServerPlayer receiver) {
        // Sends false as well as true, so a receiver's stale hidden entry for the subject is
        // cleared too.
        NetworkHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> receiver),
                new CinematicVisibilityPacket(subject.m_20148_(), isLocked(subject)));
    }
}
