/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.inventory.StructureBlockEditScreen (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.block.state.properties.StructureMode;

/**
 * The structure block's settings screen, with the game's widgets that the mod looks up or that close
 * it: the mode toggle, Save (shown in SAVE mode) and Done. Save and Done close the screen; the
 * stand-in writes no structure files.
 */
public class StructureBlockEditScreen extends Screen {
    private final StructureBlockEntity structure;
    private Button saveButton;

    public StructureBlockEditScreen(StructureBlockEntity structure) {
        super(Component.m_237115_("block.minecraft.structure_block"));
        this.structure = structure;
    }

    @Override
    protected void m_7856_() {
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 4 - 150, 210, 150, 20).m_253136_());
        saveButton = this.m_142416_(Button.m_253074_(Component.m_237115_("structure_block.button.save"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 + 4 + 100, 185, 50, 20).m_253136_());
        // The mode toggle stands where the game's topmost cycle button is; a click sets the block's mode.
        this.m_142416_(new CycleButton.Builder<>(List.of(StructureMode.values()), structure.m_59908_())
                .m_168936_(this.f_96543_ / 2 + 4 + 100, 80, 50, 20, Component.m_237115_("structure_block.mode"), (button, mode) -> {
                    structure.m_59860_(mode);
                    saveButton.f_93624_ = mode == StructureMode.SAVE;
                }));
        saveButton.f_93624_ = structure.m_59908_() == StructureMode.SAVE;
    }
}
