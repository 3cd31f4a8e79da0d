/*
 * Registers one world-generation feature, the amethyst bark mushroom, into a Forge deferred
 * register that only takes effect once register passes it the mod event bus.
 */
package dorlevia.legendary_additions.registry;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import dorlevia.legendary_additions.world.features.AmethystBarkMushroomFeature;

public class FeatureRegistry {
    /**
     * Entries go under the legendary_additions namespace, so the feature's id is
     * legendary_additions:amethyst_bark_mushroom.
     */
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "legendary_additions");

    /** Available to data-pack placed features; the mod itself places none. */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> AMETHYST_BARK_MUSHROOM = FEATURES.register("amethyst_bark_mushroom",
            () -> new AmethystBarkMushroomFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Call once with the mod event bus; the feature is constructed when the feature registry event
     * fires.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
