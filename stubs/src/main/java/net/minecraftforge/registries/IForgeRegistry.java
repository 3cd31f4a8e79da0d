/* Stand-in for Forge 47's net.minecraftforge.registries.IForgeRegistry, written from Legendary Additions' callers. */
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    /** @return the id of the entry, or null if it is not registered here */
    ResourceLocation getKey(V value);

    /** @return the entry with that id, or null */
    V getValue(ResourceLocation key);
}
