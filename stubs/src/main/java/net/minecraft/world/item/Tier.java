/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Tier (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

public interface Tier {
}
