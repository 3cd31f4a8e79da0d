/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.trading.MerchantOffers (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item.trading;

public class MerchantOffers {
}
