/* Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleOptions (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core.particles;

public class ParticleOptions {
}
