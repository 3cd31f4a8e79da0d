/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.HorseArmorItem (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

public class HorseArmorItem extends Item {
    public HorseArmorItem(Properties properties) { super(properties); }
}
