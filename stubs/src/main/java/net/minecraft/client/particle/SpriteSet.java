/* Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.SpriteSet (SRG member names), written from Legendary Additions' callers: the sprites of a particle type. */
package net.minecraft.client.particle;

public interface SpriteSet {
}
