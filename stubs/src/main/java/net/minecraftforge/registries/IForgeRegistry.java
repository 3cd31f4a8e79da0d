/* Stand-in for Forge 47's net.minecraftforge.registries.IForgeRegistry, written from Legendary Additions' callers. */
package net.minecraftforge.registries;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    /** @return the id of the entry, or null if it is not registered here */
    ResourceLocation getKey(V value);

    /** @return the entry with that id, or null */
    V getValue(ResourceLocation key);

    /** @return a holder of the entry with that id, if there is one */
    Optional<Holder<V>> getHolder(ResourceLocation key);
}
