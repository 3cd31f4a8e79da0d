/*
 * Adds a button to a structure block screen in SAVE mode, while an integrated server exists, that
 * creates a folder in the world save and asks Util to open it. The handler finds the save button
 * by its translated label and places the new button to its left at the same height. Clicking it
 * resolves the server again, creates the directory and logs any failure instead of throwing.
 */
package dorlevia.legendary_additions.events;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.StructureBlockEditScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.block.state.properties.StructureMode;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.mixin.StructureBlockEditScreenAccessor;

/** Not subscribed: StructureScreenClientEvents adds the same folder button along with the others. */
public class StructureFolderClientEvents {
    private static final int BUTTON_WIDTH = 50;
    private static final int BUTTON_HEIGHT = 20;
    private static final int HORIZONTAL_GAP = 4;

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof StructureBlockEditScreen screen)) {
            return;
        }
        // A null integrated server, as when connected to a remote server, leaves no local world
        // folder to open.
        if (Minecraft.m_91087_().m_91092_() == null) {
            return;
        }
        StructureBlockEntity structure = ((StructureBlockEditScreenAccessor) screen).legendary_additions$getStructure();
        if (structure == null || structure.m_59908_() != StructureMode.SAVE) {
            return;
        }
        AbstractWidget anchor = findSaveButton(event);
        if (anchor == null) {
            return;
        }
        // With the save button at x=200, the folder button spans x=146 to 196, which leaves the
        // 4-pixel gap before the save button.
        Button folder = Button.m_253074_(Component.m_237115_("gui.legendary_additions.structure_folder"),
                        button -> openGeneratedFolder())
                .m_252987_(anchor.m_252754_() - BUTTON_WIDTH - HORIZONTAL_GAP, anchor.m_252907_(), BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_();
        event.addListener(folder);
    }

    private static void openGeneratedFolder() {
        // The server is looked up again at click time because it may have stopped since the screen
        // was built.
        IntegratedServer server = Minecraft.m_91087_().m_91092_();
        if (server == null) {
            return;
        }
        try {
            Path path = server.m_129843_(LevelResource.f_78179_);
            // Creating the directory first gives the open call an existing path, even before any
            // structure has been saved.
            Files.createDirectories(path);
            Util.m_137581_().m_137644_(new File(path.toUri()));
        } catch (Throwable t) {
            LegendaryAdditions.LOGGER.warn("Could not open the structure folder: {}", t.toString());
        }
    }

    private static AbstractWidget findSaveButton(ScreenEvent.Init.Post event) {
        // Matching by translated text follows the current language; the first button with that
        // label is returned, or null if none matches.
        String label = Component.m_237115_("structure_block.button.save").getString();
        for (GuiEventListener listener : event.getListenersList()) {
            if (listener instanceof Button button && button.m_6035_().getString().equals(label)) {
                return button;
            }
        }
        return null;
    }

}
