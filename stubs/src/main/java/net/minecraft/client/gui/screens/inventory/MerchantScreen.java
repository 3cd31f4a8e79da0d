/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.inventory.MerchantScreen (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

/** The trading screen: a 276 x 166 panel centred on the screen, over its merchant menu. */
public class MerchantScreen extends Screen {
    private static final int IMAGE_WIDTH = 276;
    private static final int IMAGE_HEIGHT = 166;
    private final MerchantMenu menu;

    public MerchantScreen(MerchantMenu menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    /** getMenu */
    public MerchantMenu m_6262_() {
        return menu;
    }

    public int getGuiLeft() {
        return (f_96543_ - IMAGE_WIDTH) / 2;
    }

    public int getGuiTop() {
        return (f_96544_ - IMAGE_HEIGHT) / 2;
    }
}
