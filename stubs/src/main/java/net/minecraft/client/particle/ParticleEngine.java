/* Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleEngine (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/**
 * Holds the particle providers registered per type and the live particles they made. Nothing is
 * drawn; ticking ages particles and drops the removed ones.
 */
public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    /** register: the provider is built with the type's sprite set. */
    public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.m_107419_(new SpriteSet() {}));
    }

    /** createParticle: made by the type's provider, or nothing when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        Particle particle = provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        if (particle != null) particles.add(particle);
        return particle;
    }

    /** tick */
    public void m_107388_() {
        for (Particle particle : List.copyOf(particles)) {
            particle.m_5989_();
        }
        particles.removeIf(particle -> !particle.m_107276_());
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }
}
