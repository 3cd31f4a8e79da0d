/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.TooltipFlag (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

public interface TooltipFlag {
}
