/* Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** A registry: ids to entries and back. */
public interface Registry<T> {
    /** getKey: the entry's id, or null. */
    ResourceLocation m_7981_(T value);

    /** get: the entry with that id, or null. */
    T m_7745_(ResourceLocation id);

    /** asLookup */
    default HolderLookup<T> m_255303_() {
        return id -> Optional.ofNullable(m_7745_(id));
    }
}
