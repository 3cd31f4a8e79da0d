/*
 * Replaces F1 with a cycle through HudVisibility states when the config enables it. A key press
 * advances the shared state. At the start of each render tick, the hide-GUI option is set only for
 * HIDDEN. During HAND_ONLY, the GUI pre-render event is cancelled, so the hand stays visible but
 * overlays are not drawn.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

import dorlevia.legendary_additions.client.HudVisibility;
import dorlevia.legendary_additions.config.Config;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class F1Handler {
    /**
     * Client-only static state shared by all three handlers; it starts at VISIBLE on every launch.
     */
    private static HudVisibility state = HudVisibility.VISIBLE;

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        if (!Config.Baked.f1HudCycleEnabled) return;
        if (event.getKey() != GLFW.GLFW_KEY_F1) return;
        if (event.getAction() != GLFW.GLFW_PRESS) return;
        Minecraft mc = Minecraft.m_91087_();
        // f_91080_ holds the open screen, so presses made inside a menu do not cycle the state.
        if (mc.f_91080_ != null) return;
        state = state.next();
    }

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        if (!Config.Baked.f1HudCycleEnabled) return;
        if (event.phase != TickEvent.Phase.START) return;
        // The option is rewritten every frame, so any other change to it lasts at most until the
        // next render tick.
        Minecraft.m_91087_().f_91066_.f_92062_ = (state == HudVisibility.HIDDEN);
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        if (!Config.Baked.f1HudCycleEnabled) return;
        // In HAND_ONLY the hide-GUI option is false, so the hand renders, and cancelling here
        // skips the GUI overlay.
        if (state == HudVisibility.HAND_ONLY) {
            event.setCanceled(true);
        }
    }
}
