/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantments (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item.enchantment;

public class Enchantments {
    /** SILK_TOUCH */
    public static final Enchantment f_44985_ = new Enchantment("minecraft:silk_touch");
}
