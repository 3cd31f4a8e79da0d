/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.DirectionProperty (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, Collection<Direction> values) {
        super(name, values);
    }

    /** create */
    public static DirectionProperty m_156018_(String name, Direction... values) {
        return new DirectionProperty(name, List.of(values));
    }
}
