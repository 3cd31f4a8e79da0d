/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.BlockPathTypes (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER, LAVA
}
