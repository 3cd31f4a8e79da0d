package dorlevia.legendary_additions.integration.legendarynpc;

import java.util.Collections;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityBridge;

/**
 * Soft-dependency entry point for LegendaryNPC. All LegendaryNPC classes are referenced only from
 * {@link AbilityBridge}, which is called exclusively when the mod is present.
 */
public class LegendaryNpcCompat {

    public static final String MOD_ID = "legendarynpc";

    /**
     * Stays false until init runs, so every query returns false or empty before then.
     */
    private static boolean loaded = false;

    public static void init() {
        loaded = ModList.get().isLoaded(MOD_ID);
        if (!loaded) return;

        // Registration happens only after the mod is confirmed present.
        AbilityBridge.registerAll();
        LegendaryAdditions.LOGGER.info("LegendaryNPC detected, quest item abilities enabled");
    }

    /** True when LegendaryNPC is installed and its abilities are active. */
    public static boolean isLoaded() {
        return loaded;
    }

    /** Server-side check of LegendaryNPC abilities; always false when not loaded. */
    public static boolean hasAbility(ServerPlayer player, ResourceLocation id) {
        // The short-circuit keeps AbilityBridge, and with it LegendaryNPC classes, from being
        // touched when the mod is absent.
        return loaded && AbilityBridge.has(player, id);
    }

    /** All LegendaryNPC abilities granted to {@code player}; empty when not loaded. */
    public static Set<ResourceLocation> abilitiesOf(ServerPlayer player) {
        // The empty set is immutable; callers must copy it before adding to it.
        return loaded ? AbilityBridge.of(player) : Collections.emptySet();
    }

    /** Client-side cached check; always false when not loaded. */
    public static boolean clientHasAbility(ResourceLocation id) {
        return loaded && AbilityBridge.clientHas(id);
    }
}
