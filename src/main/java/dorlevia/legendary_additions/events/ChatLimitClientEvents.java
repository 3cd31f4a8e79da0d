/*
 * Widens the chat input box: after any screen finishes initialising, a chat screen has every
 * EditBox among its listeners given a 1024-character limit. A single log line then records the new
 * limit and whether any box was found.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.LegendaryAdditions;

/**
 * Raises the chat input character limit by setting the max length of every EditBox
 * in the ChatScreen.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", value = Dist.CLIENT)
public class ChatLimitClientEvents {

    private static final int NEW_MAX_LENGTH = 1024;

    /**
     * Static flag shared by every chat screen opening, so the log line is written only on the
     * first one for the life of the loaded class.
     */
    private static boolean loggedOnce = false;

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof ChatScreen)) return;

        boolean found = false;
        // Every EditBox is changed, not just the first one; found stays false if the screen has
        // none, and the log line reports that.
        for (GuiEventListener child : event.getScreen().m_6702_()) {
            if (child instanceof EditBox editBox) {
                editBox.m_94199_(NEW_MAX_LENGTH);
                found = true;
            }
        }

        if (!loggedOnce) {
            loggedOnce = true;
            LegendaryAdditions.LOGGER.info("Chat input limit raised to {} (EditBox found: {})", NEW_MAX_LENGTH, found);
        }
    }
}
