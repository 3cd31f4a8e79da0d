/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.MinecartItem (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

public class MinecartItem extends Item {
    public MinecartItem(Properties properties) { super(properties); }
}
