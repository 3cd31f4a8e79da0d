/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.IntegerProperty (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values = new ArrayList<>();

    protected IntegerProperty(String name, int min, int max) {
        super(name);
        if (min < 0 || max <= min)
            throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
        for (int i = min; i <= max; i++)
            values.add(i);
    }

    /** create */
    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Collection<Integer> m_6908_() {
        // Returns the backing list itself, where the game hands out an immutable set.
        return values;
    }

    @Override
    public String m_6940_(Integer value) {
        return value.toString();
    }
}
