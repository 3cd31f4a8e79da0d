/*
 * Edits an entity marker at a block position: text boxes for the entity id, the entity NBT and a
 * replacement block, plus a persistent toggle. Save or Enter sends the trimmed texts, the position
 * and the toggle to the server in one message and closes the screen; Cancel closes it without
 * sending. Init rebuilds every widget, taking text from the old boxes when they exist so typing
 * survives a resize.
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
import dorlevia.legendary_additions.network.packets.SaveEntityMarkerMessage;

public class EntityMarkerScreen extends Screen {

    private final BlockPos pos;
    private final String initialEntityId;
    private final String initialNbt;
    /**
     * Changed by the cycle button and sent when saving; kept in a field so a rebuilt toggle starts
     * at the last chosen value.
     */
    private boolean persistent;
    private String replaceBlock;
    private EditBox entityIdBox;
    private EditBox entityNbtBox;
    private EditBox replaceBlockBox;

    public EntityMarkerScreen(BlockPos pos, String initialEntityId, String initialNbt, boolean persistent, String replaceBlock) {
        super(Component.m_237113_("Entity Marker"));
        this.pos = pos;
        this.initialEntityId = initialEntityId;
        this.initialNbt = initialNbt;
        this.persistent = persistent;
        // A null or empty replacement falls back to "air" when the screen opens.
        this.replaceBlock = (replaceBlock == null || replaceBlock.isEmpty()) ? "air" : replaceBlock;
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        // On a resize init runs again, and the boxes keep what was typed.
        String entityId = entityIdBox == null ? initialEntityId : entityIdBox.m_94155_();
        String entityNbt = entityNbtBox == null ? initialNbt : entityNbtBox.m_94155_();
        String replace = replaceBlockBox == null ? replaceBlock : replaceBlockBox.m_94155_();

        entityIdBox = new EditBox(this.f_96547_, centerX - 150, centerY - 40, 300, 20, Component.m_237113_("Entity ID"));
        // The id box holds up to 256 characters, while the NBT and replacement boxes take up to
        // 32500.
        entityIdBox.m_94199_(256);
        entityIdBox.m_94144_(entityId);
        m_142416_(entityIdBox);
        // The entity id box starts with keyboard focus.
        m_264313_(entityIdBox);

        entityNbtBox = new EditBox(this.f_96547_, centerX - 150, centerY, 300, 20, Component.m_237113_("Entity NBT"));
        entityNbtBox.m_94199_(32500);
        entityNbtBox.m_94144_(entityNbt);
        m_142416_(entityNbtBox);

        replaceBlockBox = new EditBox(this.f_96547_, centerX - 150, centerY + 40, 300, 20, Component.m_237113_("Replace Block"));
        replaceBlockBox.m_94199_(32500);
        replaceBlockBox.m_94144_(replace);
        m_142416_(replaceBlockBox);

        // The toggle writes straight into persistent, so saving and any rebuild see the current
        // choice.
        m_142416_(CycleButton.m_168916_(persistent)
                .m_168936_(centerX - 150, centerY + 70, 300, 20, Component.m_237113_("Persistent"),
                        (button, value) -> persistent = value));

        m_142416_(Button.m_253074_(Component.m_237113_("Save"), b -> saveAndClose())
                .m_252987_(centerX - 100, centerY + 100, 95, 20)
                .m_253136_());

        m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> m_7379_())
                .m_252987_(centerX + 5, centerY + 100, 95, 20)
                .m_253136_());
    }

    private void saveAndClose() {
        // All three texts are trimmed, so a box holding only spaces is sent as an empty string.
        NetworkHandler.INSTANCE.sendToServer(new SaveEntityMarkerMessage(pos,
                entityIdBox.m_94155_().trim(),
                entityNbtBox.m_94155_().trim(),
                persistent,
                replaceBlockBox.m_94155_().trim()));
        m_7379_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Both Enter keys save from any focused box; other keys go to the base screen.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            saveAndClose();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Each label sits 15 pixels above its box (box at centerY - 40, label at centerY - 55),
        // except the replacement label at 12.
        graphics.m_280137_(this.f_96547_, "Entity ID (e.g. minecraft:zombie)",
                this.f_96543_ / 2, this.f_96544_ / 2 - 55, 0xFFFFFF);
        graphics.m_280137_(this.f_96547_, "Entity NBT (optional, e.g. {Health:40f})",
                this.f_96543_ / 2, this.f_96544_ / 2 - 15, 0xFFFFFF);
        graphics.m_280137_(this.f_96547_, "Replace block (optional, e.g. minecraft:water or minecraft:chest{Items:[...]})",
                this.f_96543_ / 2, this.f_96544_ / 2 + 28, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the editor is open.
        return false;
    }
}
