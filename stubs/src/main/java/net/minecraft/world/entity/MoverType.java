/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.MoverType (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
