/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.ShaderInstance (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer;

public class ShaderInstance {
}
