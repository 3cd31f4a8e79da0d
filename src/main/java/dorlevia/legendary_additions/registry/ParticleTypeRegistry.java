/*
 * Registers the mod's particle types, each a plain SimpleParticleType that carries no extra data,
 * through one helper into a Forge deferred register. The fields are handles that spawning code
 * resolves with get() once register has attached the deferred register to the mod event bus.
 */
package dorlevia.legendary_additions.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ParticleTypeRegistry {
    /**
     * Static fields initialise top to bottom, so this must stay above the particle entries that
     * register into it.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "legendary_additions");

    /**
     * Each type draws through the Factory of the particle class of the same name, registered on
     * the client.
     */
    public static final RegistryObject<SimpleParticleType> AIRSHIP_CLOUD = registerParticle("airship_cloud");
    public static final RegistryObject<SimpleParticleType> AMETHYST_PETAL = registerParticle("amethyst_petal");
    public static final RegistryObject<SimpleParticleType> BELL_CRASH_SMOKE = registerParticle("bell_crash_smoke");
    public static final RegistryObject<SimpleParticleType> CHIMNEY_SMOKE = registerParticle("chimney_smoke");
    public static final RegistryObject<SimpleParticleType> DANDELION_DRIFT = registerParticle("dandelion_drift");
    public static final RegistryObject<SimpleParticleType> EMERALD_LOOT = registerParticle("emerald_loot");
    public static final RegistryObject<SimpleParticleType> SHORT_ENCHANT = registerParticle("short_enchant");
    public static final RegistryObject<SimpleParticleType> XP_ORB = registerParticle("xp_orb");
    /** Sent by wind bursts; no provider draws them. */
    public static final RegistryObject<SimpleParticleType> GUST_EMITTER_LARGE = registerParticle("gust_emitter_large");
    public static final RegistryObject<SimpleParticleType> GUST_EMITTER_SMALL = registerParticle("gust_emitter_small");

    /**
     * With false the particles obey the player's particle setting.
     */
    private static RegistryObject<SimpleParticleType> registerParticle(String name) {
        // Example: registerParticle("xp_orb") registers legendary_additions:xp_orb; each call
        // makes its own type instance, lazily, when the registry event fires.
        return PARTICLE_TYPES.register(name, () -> new SimpleParticleType(false));
    }

    /**
     * Call once with the mod event bus, before the particle type registry event fires.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
