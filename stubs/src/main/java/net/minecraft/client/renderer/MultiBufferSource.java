/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer;

/** Where drawn vertices go, by render type; nothing is drawn here. */
public interface MultiBufferSource {
}
