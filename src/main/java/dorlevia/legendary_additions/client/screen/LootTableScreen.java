/*
 * Edits a container block's loot table location on the client and sends any change to the server.
 * The constructor stores the block position, the starting text and whether the container holds
 * items. The widget setup builds a text box seeded with that text, a clear-items toggle only when
 * items exist, and Save and Cancel buttons. Save or Enter both go through saveAndClose, which
 * sends a SaveLootTableMessage only when the trimmed text changed, then closes the screen the same
 * way Cancel does.
 */
package dorlevia.legendary_additions.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.SaveLootTableMessage;

/** Small screen for setting a container block's loot table resource location. */
public class LootTableScreen extends Screen {

    private final BlockPos pos;
    private final String initialValue;
    private final boolean hasItems;
    /**
     * Starts equal to hasItems and is changed only by the toggle's callback; saveAndClose is its
     * only reader.
     */
    private boolean clearItems;

    /**
     * Built in the widget setup, which must run before saveAndClose reads it.
     */
    private EditBox lootTableBox;

    public LootTableScreen(BlockPos pos, String initialValue, boolean hasItems) {
        super(Component.m_237113_("Container Loot Table"));
        this.pos = pos;
        this.initialValue = initialValue;
        this.hasItems = hasItems;
        // the items-clearing option starts on whenever the container has items
        this.clearItems = hasItems;
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // The 300-wide box spans centerX - 150 to centerX + 150; with a width of 400 that is x 50
        // to 350.
        this.lootTableBox = new EditBox(this.f_96547_, centerX - 150, centerY - 20, 300, 20, Component.m_237113_("Loot Table"));
        this.lootTableBox.m_94199_(256);
        this.lootTableBox.m_94144_(this.initialValue);
        this.m_142416_(this.lootTableBox);
        this.m_264313_(this.lootTableBox);

        // Without items no toggle exists, so clearItems keeps its starting false.
        if (this.hasItems) {
            // toggle for what happens to the container's current items
            this.m_142416_(CycleButton.m_168916_(this.clearItems)
                    .m_168936_(centerX - 150, centerY + 10, 300, 20,
                            Component.m_237113_("Clear current items"),
                            (b, value) -> this.clearItems = value));
        }

        this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), b -> this.saveAndClose())
                .m_252987_(centerX - 100, centerY + 40, 95, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> this.m_7379_())
                .m_252987_(centerX + 5, centerY + 40, 95, 20).m_253136_());
    }

    private void saveAndClose() {
        String value = this.lootTableBox.m_94155_().trim();
        // Comparing trimmed values means an initial " a:b " and a typed "a:b" count as unchanged,
        // so nothing is sent.
        if (!value.equals(this.initialValue.trim())) {
            // only clear items when a loot table is actually being assigned to something that already had items
            boolean clear = this.hasItems && this.clearItems && !value.isEmpty();
            NetworkHandler.INSTANCE.sendToServer(new SaveLootTableMessage(this.pos, value, clear));
        }
        this.m_7379_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Returning true keeps the base key handling from also seeing Enter.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            this.saveAndClose();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280137_(this.f_96547_, "Loot table (e.g. minecraft:chests/simple_dungeon, empty to remove)",
                this.f_96543_ / 2, this.f_96544_ / 2 - 35, 0xFFFFFF);
        // This gray line sits 20 pixels above the prompt.
        if (this.initialValue.isEmpty()) {
            graphics.m_280137_(this.f_96547_, "No loot table set (none, or already generated)",
                    this.f_96543_ / 2, this.f_96544_ / 2 - 55, 0xAAAAAA);
        }
        // Called last so the widgets draw over the background and labels.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
