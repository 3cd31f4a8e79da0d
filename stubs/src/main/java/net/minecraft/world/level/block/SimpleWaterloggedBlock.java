/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SimpleWaterloggedBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

/** Marks a block that may hold water (its WATERLOGGED property). */
public interface SimpleWaterloggedBlock {
}
