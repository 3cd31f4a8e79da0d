/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.WorldGenLevel (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level;

/** The level a feature is placed in. */
public interface WorldGenLevel extends ServerLevelAccessor {
}
