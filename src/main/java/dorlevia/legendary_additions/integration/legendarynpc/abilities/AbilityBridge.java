/*
 * Passes ability registration and lookups straight through to LegendaryNPC's Abilities and
 * ClientAbilities APIs; LegendaryNpcCompat reaches it only after finding the mod loaded.
 */
package dorlevia.legendary_additions.integration.legendarynpc.abilities;

import com.krampus.legendarynpc.api.abilities.Abilities;
import com.krampus.legendarynpc.api.abilities.ClientAbilities;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** Real implementations; only used when LegendaryNPC is present. */
public class AbilityBridge {

    /**
     * Binds each of the three ids in AbilityIds to its empty marker ability class.
     */
    public static void registerAll() {
        Abilities.register(AbilityIds.FREE_WAYSTONES, new FreeWaystonesAbility());
        Abilities.register(AbilityIds.INVENTORY_TOTEM, new InventoryTotemAbility());
        Abilities.register(AbilityIds.DEATH_LOCATOR,   new DeathLocatorAbility());
    }

    public static boolean has(ServerPlayer player, ResourceLocation id) {
        return Abilities.has(player, id);
    }

    public static Set<ResourceLocation> of(ServerPlayer player) {
        return Abilities.of(player);
    }

    /**
     * Reads client-side state, so unlike has and of it takes no player.
     */
    public static boolean clientHas(ResourceLocation id) {
        return ClientAbilities.has(id);
    }
}
