/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.PushReaction (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.material;

public enum PushReaction {
    DESTROY
}
