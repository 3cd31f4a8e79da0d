package dorlevia.legendary_additions.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RegistryIdsTest {

    /** Fires the registry step once per JVM, as the game does; a started mod has done it already. */
    @BeforeAll
    static void fireRegistryEvents() {
        if (ForgeRegistries.ENTITY_TYPES.getValue(id("bell_of_sorrow")) != null)
            return;
        EventBus modBus = new EventBus();
        BlockRegistry.register(modBus);
        EntityTypeRegistry.register(modBus);
        ItemRegistry.register(modBus);
        BlockEntityRegistry.register(modBus);
        for (ForgeRegistry<?> registry : ForgeRegistry.REGISTRIES.values())
            modBus.post(new RegisterEvent(registry));
    }

    private static ResourceLocation id(String path) {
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

    @Test
    void airshipFenceGatesStayShutByDefault() {
        if (GameRuleRegistry.FENCES_AIRSHIP_OPEN == null)
            GameRuleRegistry.register();
        assertFalse(new GameRules().m_46207_(GameRuleRegistry.FENCES_AIRSHIP_OPEN));
    }
}
