package dorlevia.legendary_additions.cinematic;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.dandelion.ClientDandelionState;
import dorlevia.legendary_additions.dandelion.DandelionRenderContext;
import dorlevia.legendary_additions.integration.SittingPlusEmfCompat;
import dorlevia.legendary_additions.integration.WallJumpCompat;
import dorlevia.legendary_additions.parachute.ClientParachuteState;
import dorlevia.legendary_additions.parachute.ParachuteRenderContext;

/** Client half of the lock: hide locked players from rendering once synced. */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CinematicClientEvents {

    /**
     * Runs at highest priority so the render is cancelled before lower-priority listeners act on a
     * player that should stay hidden.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        if (ClientCinematicState.isHidden(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * Tells the EMF model hook which pose the player about to be drawn takes. Cling and sitting are
     * known only for the local player. A hidden player is cancelled above and never gets here.
     */
    @SubscribeEvent
    public static void onRenderPlayerPoses(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        boolean local = player == Minecraft.m_91087_().f_91074_;
        ParachuteRenderContext.set(ClientParachuteState.isActive(player));
        DandelionRenderContext.set(ClientDandelionState.isActive(player));
        WallJumpCompat.set(local && WallJumpCompat.getBlend() > 0.0F);
        SittingPlusEmfCompat.set(local && SittingPlusEmfCompat.isSitting());
    }

    /** The pose flags hold for one player's render only. */
    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        ParachuteRenderContext.set(false);
        DandelionRenderContext.set(false);
        WallJumpCompat.set(false);
        SittingPlusEmfCompat.set(false);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderNameTag(RenderNameTagEvent event) {
        // Only players are checked; name tags of other entities pass through untouched.
        if (event.getEntity() instanceof Player player && ClientCinematicState.isHidden(player)) {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Hidden IDs belong to the connection being left, so they are dropped rather than carried
        // into the next one.
        ClientCinematicState.clearAll();
    }
}
