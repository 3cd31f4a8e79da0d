/* Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleType (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }
}
