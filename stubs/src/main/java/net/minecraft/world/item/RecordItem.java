/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.RecordItem (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

public class RecordItem extends Item {
    public RecordItem(Properties properties) { super(properties); }
}
