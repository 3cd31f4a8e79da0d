/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.layers.RenderLayer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.entity.layers;

public class RenderLayer<T, U> {
}
