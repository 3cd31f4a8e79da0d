/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentHelper (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item.enchantment;

public class EnchantmentHelper {
}
