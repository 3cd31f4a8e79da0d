/*
 * Pins the registry names of entries that the mod's bundled data and assets refer to by id. Before
 * all tests, four registries are filled, each from its own deferred register on a fresh bus. A
 * registry is skipped if its first entry is already present. The test then compares each entry's
 * registry key with the expected id.
 */
package dorlevia.legendary_additions.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RegistryIdsTest {

    /** Fills each registry unless an earlier test (or a started mod) has filled it already. */
    @BeforeAll
    static void fireRegistryEvents() {
        fill(BlockRegistry.BLOCKS, ForgeRegistries.BLOCKS);
        fill(ItemRegistry.ITEMS, ForgeRegistries.ITEMS);
        fill(EntityTypeRegistry.ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES);
        fill(BlockEntityRegistry.BLOCK_ENTITIES, ForgeRegistries.BLOCK_ENTITY_TYPES);
    }

    private static <T> void fill(DeferredRegister<T> register, IForgeRegistry<T> registry) {
        // Only the first entry is checked. An empty register would make next() throw
        // NoSuchElementException.
        if (registry.getValue(register.getEntries().iterator().next().getId()) != null)
            return;
        EventBus modBus = new EventBus();
        register.register(modBus);
        // The event is built from the concrete ForgeRegistry, so the interface type has to be
        // cast.
        modBus.post(new RegisterEvent((ForgeRegistry<?>) registry));
    }

    private static ResourceLocation id(String path) {
        // Every expected id uses the legendary_additions namespace, with the path passed in.
        return new ResourceLocation("legendary_additions", path);
    }

    @Test
    void idsNamedByBundledDataAndAssetsAreFixed() {
        assertEquals(id("bell_of_sorrow"), ForgeRegistries.ENTITY_TYPES.getKey(EntityTypeRegistry.BELL_OF_SORROW.get()));
        assertEquals(id("rune_of_the_forest"), ForgeRegistries.ENTITY_TYPES.getKey(EntityTypeRegistry.RUNE_OF_THE_FOREST.get()));
        assertEquals(id("croaker_citizen2"), ForgeRegistries.ENTITY_TYPES.getKey(EntityTypeRegistry.CROAKER_CITIZEN2.get()));
        assertEquals(id("amethyst_whale"), ForgeRegistries.ENTITY_TYPES.getKey(EntityTypeRegistry.AMETHYST_WHALE.get()));
        assertEquals(id("obelisk_tile_entity"), ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(BlockEntityRegistry.OBELISK_BLOCK_ENTITY.get()));
        assertEquals(id("experience_tablet"), ForgeRegistries.ITEMS.getKey(ItemRegistry.EXPERIENCE_TABLET.get()));
    }
}
