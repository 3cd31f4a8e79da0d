/* Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.TextureSheetParticle (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.particle;

public class TextureSheetParticle {
}
