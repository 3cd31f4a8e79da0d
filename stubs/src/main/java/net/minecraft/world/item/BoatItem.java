/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.BoatItem (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

public class BoatItem extends Item {
    public BoatItem(Properties properties) { super(properties); }
}
