package dorlevia.legendary_additions.events;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

import dorlevia.legendary_additions.client.screen.LootTableScreenOpener;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.RequestLootTableMessage;

/**
 * Client-side half of the loot-table inspect hotkey (Ctrl+R).
 *
 * Two concerns, both sorted out during client input events / ticks rather than in a
 * keybind consumer:
 *
 * - Swallow the key. From an InputEvent.Key handler at HIGHEST priority, every
 *   KeyMapping bound to R has its pending clicks drained and its down state cleared.
 *
 * - Defer the screen to the key release. The actual openPending call runs on
 *   ClientTickEvent END: R and both Ctrl keys are polled directly until they have been
 *   physically released for two ticks, then stray clicks are drained again via
 *   suppressOtherBindings and the screen is opened.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", value = Dist.CLIENT)
public class LootTableKeyClientEvents {

    /**
     * Number of consecutive END ticks during which the hotkey keys have been physically
     * released while a screen is pending.
     */
    private static int releasedTicks = 0;

    /**
     * HIGHEST priority so the R bindings are drained before the other subscribers to this event
     * run.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onKey(InputEvent.Key event) {
        int code = event.getKey();
        // Press and repeat both pass, but release is ignored so that only the tick handler decides
        // when the screen opens.
        if (code != GLFW.GLFW_KEY_R || event.getAction() == GLFW.GLFW_RELEASE) return;
        if ((event.getModifiers() & GLFW.GLFW_MOD_CONTROL) == 0) return;

        Minecraft mc = Minecraft.m_91087_();
        // R behaves normally with a screen open, with no player or level, or when m_7500_ is false
        // for the player.
        if (mc.f_91080_ != null || mc.f_91074_ == null || mc.f_91073_ == null || !mc.f_91074_.m_7500_()) return;
        if (!(mc.f_91077_ instanceof BlockHitResult hit) || hit.m_6662_() != HitResult.Type.BLOCK) return;

        suppressOtherBindings(mc);

        // Only the first press sends a request, and clear drops whatever was pending from an
        // earlier request.
        if (event.getAction() == GLFW.GLFW_PRESS) {
            LootTableScreenOpener.clear();
            NetworkHandler.INSTANCE.sendToServer(new RequestLootTableMessage(hit.m_82425_()));
        }
        // Repeats are only swallowed; onClientTick opens the screen after release.
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!LootTableScreenOpener.hasPending()) return;

        Minecraft mc = Minecraft.m_91087_();
        // With no player the pending screen is dropped rather than waiting forever.
        if (mc.f_91074_ == null) {
            LootTableScreenOpener.clear();
            return;
        }

        // Check the physical state of the hotkey directly, and wait for it to be released before draining stray clicks and opening the screen
        long window = mc.m_91268_().m_85439_();
        // Either Ctrl key counts as still held.
        boolean stillHeld = InputConstants.m_84830_(window, GLFW.GLFW_KEY_R)
                || InputConstants.m_84830_(window, GLFW.GLFW_KEY_LEFT_CONTROL)
                || InputConstants.m_84830_(window, GLFW.GLFW_KEY_RIGHT_CONTROL);

        if (stillHeld) {
            // Flush constantly while held so no binding on R picks up the press
            releasedTicks = 0;
            suppressOtherBindings(mc);
            return;
        }

        // Keys are released: wait two ticks before clearing strays and opening the screen
        releasedTicks++;
        // Example: release is first seen, releasedTicks becomes 1 and this returns; on the next
        // tick it reaches 2 and the screen opens. Holding any key again resets it to 0.
        if (releasedTicks < 2) return;

        releasedTicks = 0;
        suppressOtherBindings(mc);
        LootTableScreenOpener.openPending();
    }

    private static void suppressOtherBindings(Minecraft mc) {
        // Bindings are matched by their bound key, not by name, so any binding rebound to R is
        // drained too.
        for (KeyMapping kb : mc.f_91066_.f_92059_) {
            InputConstants.Key key = kb.getKey();
            if (key.m_84868_() == InputConstants.Type.KEYSYM
                    && key.m_84873_() == GLFW.GLFW_KEY_R) {
                while (kb.m_90859_());
                kb.m_7249_(false);
            }
        }
    }
}
