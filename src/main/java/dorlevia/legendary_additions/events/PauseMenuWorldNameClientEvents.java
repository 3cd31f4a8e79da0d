/*
 * Draws the current world's name in gray near the top of the pause screen, after that screen
 * renders on the client. With an integrated server the name comes from the server's level data.
 * Otherwise it is the multiplayer server entry's name, falling back to the literal "Multiplayer".
 */
package dorlevia.legendary_additions.events;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendary_additions", value = Dist.CLIENT)
public class PauseMenuWorldNameClientEvents {

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof PauseScreen screen)) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // With no client level there is no world to label.
        if (minecraft.f_91073_ == null) {
            return;
        }

        String world;
        IntegratedServer server = minecraft.m_91092_();
        if (server != null) {
            world = server.m_129910_().m_5462_();
        } else {
            ServerData data = minecraft.m_91089_();
            // The entry's name is used only if it is non-null, non-blank and does not contain the
            // entry's f_105363_ string. Otherwise, or with no entry at all, "Multiplayer" is
            // shown.
            world = (data != null && data.f_105362_ != null && !data.f_105362_.isBlank()
                    && !data.f_105362_.contains(data.f_105363_))
                    ? data.f_105362_
                    : "Multiplayer";
        }

        // Centred on half the screen width, 22 pixels from the top; a screen 480 wide centres the
        // text at x 240.
        event.getGuiGraphics().m_280653_(minecraft.f_91062_, Component.m_237113_(world).m_130940_(ChatFormatting.GRAY),
                screen.f_96543_ / 2, 22, 0xFFFFFF);
    }
}
