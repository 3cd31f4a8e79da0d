/* Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    /** containerId */
    public int f_38840_;
}
