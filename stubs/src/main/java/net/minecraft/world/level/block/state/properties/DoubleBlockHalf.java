/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.DoubleBlockHalf (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;

/** Prints its serialized name, "upper" or "lower", as the game's property value does. */
public enum DoubleBlockHalf {
    UPPER, LOWER;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
