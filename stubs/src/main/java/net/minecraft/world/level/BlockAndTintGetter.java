/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.BlockAndTintGetter (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
