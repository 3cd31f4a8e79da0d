/*
 * Adds buttons to the structure block edit screen on the client. Load mode gets a two-click
 * Delete; save mode gets a button that opens a folder of the integrated server's world, plus two
 * buttons that ask the server to swap air and void. The buttons are created hidden at screen init
 * and kept in static fields. Each pre-render shows only those matching the block's current mode
 * and disarms an unconfirmed delete after three seconds. Both init and closing null the fields and
 * disarm, so buttons from an earlier screen are not reused. Every action is sent to the server as
 * a packet carrying the block's position.
 */
package dorlevia.legendary_additions.events;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.StructureBlockEditScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.block.state.properties.StructureMode;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.mixin.StructureBlockEditScreenAccessor;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.StructureClearPacket;
import dorlevia.legendary_additions.network.packets.StructureSwapAirPacket;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class StructureScreenClientEvents {

    private static final int BUTTON_WIDTH = 50;
    private static final int BUTTON_HEIGHT = 20;
    /** Vertical offset from the mode toggle (top of the panel) to the Delete button. */
    private static final int VERTICAL_GAP = BUTTON_HEIGHT + 4;
    /** Gap between the buttons placed next to Save. */
    private static final int HORIZONTAL_GAP = 4;
    private static final int SWAP_BUTTON_WIDTH = 70;
    /**
     * Time in milliseconds during which a second click on Delete confirms it. It is checked only
     * in the render handler, so expiry shows on the next frame.
     */
    private static final long CONFIRM_TIMEOUT_MS = 3000;

    private static Button deleteButton;
    private static Button folderButton;
    private static Button airToVoidButton;
    private static Button voidToAirButton;
    /**
     * armed and armedAt drive the two-step delete: the first click arms and stamps the time, and a
     * second click within the timeout sends the clear.
     */
    private static boolean armed = false;
    private static long armedAt = 0;

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Reset on every screen init, not only for structure screens, so the fields never keep
        // widgets of a screen that was replaced or re-initialised.
        deleteButton = null;
        folderButton = null;
        airToVoidButton = null;
        voidToAirButton = null;
        armed = false;

        if (!(event.getScreen() instanceof StructureBlockEditScreen screen)) {
            return;
        }
        StructureBlockEntity structure = ((StructureBlockEditScreenAccessor) screen).legendary_additions$getStructure();
        if (structure == null) {
            return;
        }

        // Delete sits under the mode toggle.
        AbstractWidget topToggle = findTopCycleButton(event);
        // Without a cycle button no Delete is created, and the render handler's null check skips
        // it.
        if (topToggle != null) {
            deleteButton = Button.m_253074_(deleteLabel(), button -> {
                if (!armed) {
                    armed = true;
                    armedAt = System.currentTimeMillis();
                    button.m_93666_(confirmLabel());
                } else {
                    armed = false;
                    button.m_93666_(deleteLabel());
                    // The position comes from the block entity captured at init and is read at
                    // click time.
                    NetworkHandler.INSTANCE.send(PacketDistributor.SERVER.noArg(),
                            new StructureClearPacket(structure.m_58899_()));
                }
            }).m_252987_(topToggle.m_252754_(), topToggle.m_252907_() + VERTICAL_GAP, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_();
            // Starts hidden; the next pre-render sets visibility from the mode.
            deleteButton.f_93624_ = false;
            event.addListener(deleteButton);
        }

        // Folder and air/void buttons sit to the left of Save.
        AbstractWidget save = findButtonByKey(event, "structure_block.button.save");
        if (save != null) {
            // x moves left from Save's left edge, taking off each new button's width plus the
            // 4-pixel gap before placing it. With Save at x 300 on an integrated server, folder
            // lands at 246, air-to-void at 172 and void-to-air at 98.
            int x = save.m_252754_();
            // The generated folder is only on this machine when the server is the integrated one.
            if (Minecraft.m_91087_().m_91092_() != null) {
                x -= BUTTON_WIDTH + HORIZONTAL_GAP;
                folderButton = Button.m_253074_(folderLabel(), button -> openGeneratedFolder())
                        .m_252987_(x, save.m_252907_(), BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_();
                folderButton.f_93624_ = false;
                event.addListener(folderButton);
            }

            // On a remote server x is still Save's x here, so both swap buttons shift 54 pixels
            // right compared with the integrated case.
            x -= SWAP_BUTTON_WIDTH + HORIZONTAL_GAP;
            airToVoidButton = Button.m_253074_(Component.m_237115_("gui.legendary_additions.structure_air_to_void"),
                    button -> NetworkHandler.INSTANCE.send(PacketDistributor.SERVER.noArg(),
                            new StructureSwapAirPacket(structure.m_58899_(), true)))
                    .m_252987_(x, save.m_252907_(), SWAP_BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_();
            airToVoidButton.f_93624_ = false;
            event.addListener(airToVoidButton);

            x -= SWAP_BUTTON_WIDTH + HORIZONTAL_GAP;
            voidToAirButton = Button.m_253074_(Component.m_237115_("gui.legendary_additions.structure_void_to_air"),
                    button -> NetworkHandler.INSTANCE.send(PacketDistributor.SERVER.noArg(),
                            new StructureSwapAirPacket(structure.m_58899_(), false)))
                    .m_252987_(x, save.m_252907_(), SWAP_BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_();
            voidToAirButton.f_93624_ = false;
            event.addListener(voidToAirButton);
        }
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Pre event) {
        if (!(event.getScreen() instanceof StructureBlockEditScreen screen)) {
            return;
        }
        StructureBlockEntity structure = ((StructureBlockEditScreenAccessor) screen).legendary_additions$getStructure();
        if (structure == null) {
            return;
        }

        // Visibility is recomputed every frame from the block's mode, so changing the mode toggle
        // swaps the visible buttons without a re-init.
        StructureMode mode = structure.m_59908_();
        if (deleteButton != null) {
            deleteButton.f_93624_ = mode == StructureMode.LOAD;
        }
        if (folderButton != null) {
            folderButton.f_93624_ = mode == StructureMode.SAVE;
        }
        if (airToVoidButton != null) {
            airToVoidButton.f_93624_ = mode == StructureMode.SAVE;
        }
        if (voidToAirButton != null) {
            voidToAirButton.f_93624_ = mode == StructureMode.SAVE;
        }

        // If armedAt is 10,000 ms, a frame at 13,000 ms or later disarms and restores the label; a
        // click before then confirms.
        if (armed && System.currentTimeMillis() - armedAt >= CONFIRM_TIMEOUT_MS) {
            armed = false;
            if (deleteButton != null) {
                deleteButton.m_93666_(deleteLabel());
            }
        }
    }

    @SubscribeEvent
    public static void onScreenClose(ScreenEvent.Closing event) {
        if (!(event.getScreen() instanceof StructureBlockEditScreen)) {
            return;
        }
        // Mirrors the reset in onScreenInit, so a reopened screen starts disarmed.
        deleteButton = null;
        folderButton = null;
        airToVoidButton = null;
        voidToAirButton = null;
        armed = false;
    }

    /**
     * Resolves the world directory given by LevelResource.f_78179_ on the integrated server,
     * creates it if absent and asks the platform to open it. Any failure along the way is only
     * logged.
     */
    private static void openGeneratedFolder() {
        IntegratedServer server = Minecraft.m_91087_().m_91092_();
        if (server == null) {
            return;
        }
        try {
            Path path = server.m_129843_(LevelResource.f_78179_);
            Files.createDirectories(path);
            Util.m_137581_().m_137644_(new File(path.toUri()));
        } catch (Throwable t) {
            LegendaryAdditions.LOGGER.warn("Could not open the structure folder: {}", t.toString());
        }
    }

    private static Component deleteLabel() {
        return Component.m_237115_("gui.legendary_additions.structure_delete");
    }

    private static Component confirmLabel() {
        return Component.m_237115_("gui.legendary_additions.structure_delete_confirm");
    }

    private static Component folderLabel() {
        return Component.m_237115_("gui.legendary_additions.structure_folder");
    }

    /**
     * Returns the cycle button with the smallest Y, the one highest on screen; on a tie the first
     * found is kept. Returns null if there is none.
     */
    private static AbstractWidget findTopCycleButton(ScreenEvent.Init.Post event) {
        AbstractWidget top = null;
        for (GuiEventListener child : event.getListenersList()) {
            if (child instanceof CycleButton<?> candidate
                    && (top == null || candidate.m_252907_() < top.m_252907_())) {
                top = candidate;
            }
        }
        return top;
    }

    private static AbstractWidget findButtonByKey(ScreenEvent.Init.Post event, String key) {
        // Matches on the resolved text of the translation key, so Save is found in any active
        // language. Any earlier button with identical text would be returned instead.
        String message = Component.m_237115_(key).getString();
        for (GuiEventListener child : event.getListenersList()) {
            if (child instanceof Button button && button.m_6035_().getString().equals(message)) {
                return button;
            }
        }
        return null;
    }
}
