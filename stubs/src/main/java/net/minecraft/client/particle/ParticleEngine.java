/* Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleEngine (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.particle;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/** Holds the particle providers registered per type; the particles they make are not drawn here. */
public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    /** register: the provider is built with the type's sprite set. */
    public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.m_107419_(new SpriteSet() {}));
    }

    /** createParticle: made by the type's provider, or nothing when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        return provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }
}
