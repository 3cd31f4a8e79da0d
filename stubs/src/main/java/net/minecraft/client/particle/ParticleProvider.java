/* Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleProvider (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
    /** createParticle */
    Particle m_6966_(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd);
}
