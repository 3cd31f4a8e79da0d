/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.inventory.StructureBlockEditScreen (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.StructureBlockEntity;

/** The structure block's settings screen. */
public class StructureBlockEditScreen extends Screen {
    private final StructureBlockEntity structure;

    public StructureBlockEditScreen(StructureBlockEntity structure) {
        super(Component.m_237115_("block.minecraft.structure_block"));
        this.structure = structure;
    }
}
