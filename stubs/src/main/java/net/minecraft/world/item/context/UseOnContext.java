/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.context.UseOnContext (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item.context;

public class UseOnContext {
}
