/* Stand-in for the com.krampus.legendarynpc.api.abilities.ClientAbilities class of another mod, written from Legendary Additions' callers. */
package com.krampus.legendarynpc.api.abilities;

import net.minecraft.resources.ResourceLocation;

/** The local player's abilities as synced; none here. */
public class ClientAbilities {
    public static boolean has(ResourceLocation id) {
        return false;
    }
}
