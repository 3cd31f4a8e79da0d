/* Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistry, written from Legendary Additions' callers. */
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** One registry: ids and entries both ways, filled when the host fires its RegisterEvent. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    /** Every registry by name, in the order the host fires their RegisterEvents. */
    public static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new HashMap<>();

    @SuppressWarnings("unchecked")
    static synchronized <V> ForgeRegistry<V> named(ResourceLocation name) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(name, n -> new ForgeRegistry<>());
    }

    public void register(ResourceLocation id, V value) {
        if (byId.containsKey(id) || ids.containsKey(value))
            throw new IllegalStateException("Duplicate registration " + id);
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return byId.get(key);
    }

    @Override
    public Optional<Holder<V>> getHolder(ResourceLocation key) {
        return Optional.ofNullable(byId.get(key)).map(Holder::m_205709_);
    }

    @Override
    public Iterator<V> iterator() {
        return byId.values().iterator();
    }
}
