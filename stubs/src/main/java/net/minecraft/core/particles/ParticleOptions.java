/* Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleOptions (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core.particles;

/** What a particle spawn sends: its type and options. */
public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();
}
