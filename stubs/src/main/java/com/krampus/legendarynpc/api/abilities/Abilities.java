/* Stand-in for the com.krampus.legendarynpc.api.abilities.Abilities class of another mod, written from Legendary Additions' callers. */
package com.krampus.legendarynpc.api.abilities;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** Registered abilities; quests (absent here) grant them, so no player holds one. */
public class Abilities {
    private static final Map<ResourceLocation, Ability> REGISTERED = new LinkedHashMap<>();

    public static void register(ResourceLocation id, Ability ability) {
        REGISTERED.put(id, ability);
    }

    public static Set<ResourceLocation> of(ServerPlayer player) {
        return Set.of();
    }

    public static boolean has(ServerPlayer player, ResourceLocation id) {
        return of(player).contains(id);
    }
}
