/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.blockentity.BlockEntityRenderer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRenderer<T> {
}
