/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.StateDefinition (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * The properties of an owner (a block) and its states. States are shared instances: one per
 * combination of values, made when first asked for, so states compare by identity.
 */
public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        this.factory = factory;
    }

    /** any: the state with every property at its first value. */
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties)
            values.put(property, property.m_6908_().iterator().next());
        return state(values);
    }

    /** getProperties */
    public Collection<Property<?>> m_61092_() {
        return properties;
    }

    /** getProperty(name), or null. */
    public Property<?> m_61081_(String name) {
        for (Property<?> property : properties)
            if (property.m_61708_().equals(name))
                return property;
        return null;
    }

    /** The shared state for these values (one value for each property). */
    public S state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> factory.apply(owner, new LinkedHashMap<>(values)));
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... added) {
            for (Property<?> property : added) {
                for (Property<?> present : properties)
                    if (present.m_61708_().equals(property.m_61708_()))
                        throw new IllegalArgumentException(owner + " has duplicate property " + property);
                properties.add(property);
            }
            return this;
        }

        /** create */
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
