/* Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleProvider (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.particle;

public interface ParticleProvider<T> {
}
