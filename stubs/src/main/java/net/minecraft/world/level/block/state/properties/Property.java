/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.Property (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/** A named block-state property with a fixed, ordered set of values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    /** getName */
    public String m_61708_() {
        return name;
    }

    /** getPossibleValues, in order. */
    public abstract Collection<T> m_6908_();

    /** getName(value): the value as written in a block-state string. */
    public abstract String m_6940_(T value);

    /** getValue(String): parses a value written by m_6940_. */
    public Optional<T> m_6215_(String text) {
        for (T value : m_6908_())
            if (m_6940_(value).equals(text))
                return Optional.of(value);
        return Optional.empty();
    }

    @Override
    public String toString() {
        return name;
    }
}
