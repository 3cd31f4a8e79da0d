package dorlevia.legendary_additions.dandelion;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.parachute.ParachuteFlightEvents;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DandelionFloatEvents {

    /** Per server tick, re-apply the glide clamp for every active float, and stop it once the
     *  glide ends: landing on the ground, entering water or lava, flying, elytra gliding, riding
     *  or being obstructed. Switching dimensions ends it through the dedicated event below. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Server side only, END phase, after this tick's movement.
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!DandelionFloat.isActive(player)) return;

        // The 0.1 threshold lets a grounded launch survive its first tick, since vertical speed is
        // then 3.45.
        boolean landed = (player.m_20096_() && player.m_20184_().f_82480_ <= 0.1 )
                || player.m_20069_()
                || player.m_20077_();
        boolean cancelled = player.m_150110_().f_35935_
                || player.m_21255_()
                || player.m_20159_()
                || ParachuteFlightEvents.isObstructed(player);

        // Returns before clamping, so the velocity on the stopping tick is left as is.
        if (landed || cancelled) {
            DandelionFloat.stop(player);
            return;
        }

        player.m_20256_(DandelionFloat.limit(player, player.m_20184_()));
        player.f_19789_ = 0;
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Stops on every dimension change; this also syncs when no float was active.
        if (event.getEntity() instanceof ServerPlayer player) DandelionFloat.stop(player);
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Clear the persisted flag on death.
        if (event.isWasDeath() && event.getEntity() instanceof ServerPlayer player) {
            // Only death clones are cleared, and no packet is sent here.
            player.getPersistentData().m_128379_(DandelionFloat.TAG_ACTIVE, false);
        }
    }

    /** Sync the flag on login to the player and everyone already watching them. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) DandelionFloat.sync(player);
    }

    /** Send the floating flag of anyone entering tracking range to the watching player. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Both sides must be server players; other tracked entities are skipped.
        if (event.getTarget() instanceof ServerPlayer subject && event.getEntity() instanceof ServerPlayer watcher) {
            DandelionFloat.syncTo(subject, watcher);
        }
    }
}
