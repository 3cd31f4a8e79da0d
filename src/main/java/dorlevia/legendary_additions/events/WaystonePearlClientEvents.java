/*
 * After the Waystones selection screen renders, draws a grey line with the client's waystone pearl
 * count below its lowest widget, unless WaystonePearls reports the client as free. The screen is
 * matched by its class name as a string, so the code holds no compile-time reference to that
 * class.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.integration.waystones.WaystonePearls;

@Mod.EventBusSubscriber(modid = "legendary_additions", value = Dist.CLIENT)
public class WaystonePearlClientEvents {
    private static final String SELECTION_SCREEN =
            "net.blay09.mods.waystones.client.gui.screen.WaystoneSelectionScreen";
    private static final int LINE_GAP = 6;
    private static final int TEXT_COLOR = 0xFFAAAAAA;

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (!SELECTION_SCREEN.equals(screen.getClass().getName())) {
            return;
        }

        // Tracks the lowest bottom edge among widgets with f_93624_ set; if none qualifies it
        // stays at MIN_VALUE and nothing is drawn.
        int bottom = Integer.MIN_VALUE;
        for (GuiEventListener child : screen.m_6702_()) {
            if (child instanceof AbstractWidget widget && widget.f_93624_) {
                bottom = Math.max(bottom, widget.m_252907_() + widget.m_93694_());
            }
        }
        if (bottom == Integer.MIN_VALUE || WaystonePearls.isClientFree()) {
            return;
        }

        GuiGraphics guiGraphics = event.getGuiGraphics();
        Minecraft minecraft = Minecraft.m_91087_();

        Component text = Component.m_237110_("gui.legendary_additions.waystone_pearls",
                WaystonePearls.getClientCount());
        // The text is centred: with an f_96543_ of 400 and an m_92852_ width of 100, x = 200 - 50
        // = 150.
        int x = screen.f_96543_ / 2 - minecraft.f_91062_.m_92852_(text) / 2;
        // The line sits six pixels below the lowest widget, capped at f_96544_ minus f_92710_
        // minus 2; with a bottom of 220 and a cap of 229, y = 226.
        int y = Math.min(bottom + LINE_GAP, screen.f_96544_ - minecraft.f_91062_.f_92710_ - 2);
        guiGraphics.m_280614_(minecraft.f_91062_, text, x, y, TEXT_COLOR, false);
    }
}
