/*
 * Draws one centred status line near the top of the screen after the GUI renders. It appears only
 * while OverworldPregen reports running and the client is in the AIRSHIP dimension, showing either
 * a pause countdown or a progress percentage.
 */
package dorlevia.legendary_additions.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.events.AirshipDimensionEvents;
import dorlevia.legendary_additions.level.OverworldPregen;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PregenHudOverlay {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!OverworldPregen.isRunning()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91066_.f_92062_) return;
        // The null test must come first, since the dimension check dereferences the same field.
        if (mc.f_91073_ == null || !mc.f_91073_.m_46472_().equals(AirshipDimensionEvents.AIRSHIP)) return;

        GuiGraphics g = event.getGuiGraphics();
        // Any positive pause count takes priority; zero or less shows progress.
        String text = OverworldPregen.getClientPausedSeconds() > 0
                ? "Worldgen paused : A player is connecting. Resuming in " + OverworldPregen.getClientPausedSeconds() + " seconds..."
                : "Generating overworld terrain... " + OverworldPregen.getClientPercent() + "%";
        // Half the leftover width centres the text: 320 and 200 give x = 60.
        int x = (event.getGuiGraphics().m_280182_() - mc.f_91062_.m_92895_(text)) / 2;
        g.m_280056_(mc.f_91062_, text, x, 4, 0xFFFFFF, true);
    }
}
