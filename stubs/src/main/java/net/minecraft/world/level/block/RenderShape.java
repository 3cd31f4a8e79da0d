/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.RenderShape (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
