/*
 * Defines the three ability ids in the legendary_additions namespace and collects them in ALL.
 */
package dorlevia.legendary_additions.integration.legendarynpc.abilities;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Ability ids provided by Legendary Additions. These are registered with LegendaryNPC's
 * ability system.
 */
public class AbilityIds {
    public static final ResourceLocation FREE_WAYSTONES  = id("free_waystones");
    public static final ResourceLocation INVENTORY_TOTEM = id("inventory_totem");
    public static final ResourceLocation DEATH_LOCATOR   = id("death_locator");

    /**
     * List.of gives an immutable list; keep it in step with the registrations in
     * AbilityBridge.registerAll.
     */
    public static final List<ResourceLocation> ALL = List.of(FREE_WAYSTONES, INVENTORY_TOTEM, DEATH_LOCATOR);

    private static ResourceLocation id(String path) {
        return new ResourceLocation("legendary_additions", path);
    }
}
