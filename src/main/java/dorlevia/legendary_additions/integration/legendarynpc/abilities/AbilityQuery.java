/*
 * Merges command-granted abilities from CommandAbilityData with LegendaryNPC's, which come back
 * empty or false when that mod is absent.
 */
package dorlevia.legendary_additions.integration.legendarynpc.abilities;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import dorlevia.legendary_additions.integration.legendarynpc.LegendaryNpcCompat;

public class AbilityQuery {

    public static boolean has(ServerPlayer player, ResourceLocation id) {
        // Command grants are checked first; LegendaryNPC is asked only on a miss.
        if (CommandAbilityData.get(player.f_8924_).has(player.m_20148_(), id)) return true;
        return LegendaryNpcCompat.hasAbility(player, id);
    }

    public static Set<ResourceLocation> of(ServerPlayer player) {
        // A fresh copy, so callers may modify it; command ids come first and an id from both
        // sources appears once.
        Set<ResourceLocation> out = new LinkedHashSet<>(
                CommandAbilityData.get(player.f_8924_).of(player.m_20148_()));
        out.addAll(LegendaryNpcCompat.abilitiesOf(player));
        return out;
    }
}
