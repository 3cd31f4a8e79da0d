/* Stand-in for Minecraft 1.20.1's net.minecraft.world.InteractionHand (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
