/* Stand-in for Minecraft 1.20.1's net.minecraft.core.HolderLookup (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Looks up the entries of one registry by id. */
@FunctionalInterface
public interface HolderLookup<T> {
    /** The entry with this id, if there is one. */
    Optional<T> find(ResourceLocation id);
}
