/* Stand-in for the com.krampus.legendarynpc.api.abilities.Abilities class of another mod, written from Legendary Additions' callers. */
package com.krampus.legendarynpc.api.abilities;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** Registered abilities and what quests granted; a player holds only granted ids that are registered. */
public class Abilities {
    private static final Map<ResourceLocation, Ability> REGISTERED = new LinkedHashMap<>();

    /** Quest grants by player; no quests run here, so the host may fill it. */
    public static final Map<UUID, Set<ResourceLocation>> GRANTED = new ConcurrentHashMap<>();

    public static void register(ResourceLocation id, Ability ability) {
        REGISTERED.put(id, ability);
    }

    public static Set<ResourceLocation> of(ServerPlayer player) {
        Set<ResourceLocation> held = new LinkedHashSet<>(GRANTED.getOrDefault(player.m_20148_(), Set.of()));
        held.retainAll(REGISTERED.keySet());
        return held;
    }

    public static boolean has(ServerPlayer player, ResourceLocation id) {
        return of(player).contains(id);
    }
}
