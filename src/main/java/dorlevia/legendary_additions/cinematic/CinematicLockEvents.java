package dorlevia.legendary_additions.cinematic;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-side handling of the cinematic lock: keeps a locked player still and
 * safe every tick, stops mobs from targeting them, and keeps clients' hidden
 * state in sync across logins, tracking, death and respawn.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CinematicLockEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Server side only, once per tick in the END phase.
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!CinematicLock.isLocked(player)) return;

        // Reapplied every tick because start only resets motion once.
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        player.m_7311_(0); // no burning
        player.m_20301_(player.m_6062_()); // no drowning
    }

    /** Mobs may not acquire a locked player as a target. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        // Only locked server players are protected; cancelling leaves the mob's target unchanged.
        if (event.getNewTarget() instanceof ServerPlayer target && CinematicLock.isLocked(target)) {
            event.setCanceled(true);
        }
    }

    /** Clear the lock if the player disconnects mid-cinematic. */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Restores the saved invisibility and invulnerability, so they are not kept while the
        // player is offline.
        if (event.getEntity() instanceof ServerPlayer player) CinematicLock.stop(player);
    }

    /** Clear any lock left in NBT and re-broadcast the visible state on join. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // stop syncs only when a lock was active; the explicit sync also covers the unlocked case
        // and clears any hidden entry clients still hold for this UUID.
        if (event.getEntity() instanceof ServerPlayer player) {
            // Restore the original invisibility/invulnerability if still locked (no-op otherwise).
            CinematicLock.stop(player);

            // Sync the visible state to all tracking clients, including the player,
            // so no stale hidden state remains on clients.
            CinematicLock.sync(player, false);
        }
    }

    /** A client that starts tracking a player needs to know if it's hidden. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof ServerPlayer subject
                && event.getEntity() instanceof ServerPlayer receiver) {
            // Runs for each new tracker, sending the subject's current state as-is, false
            // included.
            CinematicLock.syncTo(subject, receiver);
        }
    }

    /**
     * On death / dimension change the player is recreated. Unlock the old entity,
     * then clear the lock flag and invisibility on the new entity and re-sync its
     * visibility to clients.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.getOriginal() instanceof ServerPlayer original) CinematicLock.stop(original);
        if (event.getEntity() instanceof ServerPlayer player) {
            // This key must equal the active-flag key in CinematicLock; invisibility is forced off
            // here, not restored from the saved value.
            player.getPersistentData().m_128379_(CinematicLock.TAG_ACTIVE, false);
            player.m_6842_(false);
            CinematicLock.sync(player, false);
        }
    }

    /** Re-sync the visible state on respawn. */
    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Sent even when no lock existed, so clients never keep a hidden entry across a
            // respawn.
            CinematicLock.sync(player, false);
        }
    }
}
