/* Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.MerchantMenu (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.inventory;

import net.minecraft.world.item.trading.Merchant;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;

    public MerchantMenu(Merchant trader) { this.trader = trader; }
}
