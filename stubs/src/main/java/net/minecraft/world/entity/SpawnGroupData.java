/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.SpawnGroupData (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity;

/** Data shared by the mobs of one spawn group. */
public interface SpawnGroupData {
}
