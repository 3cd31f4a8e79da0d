/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.DyeColor (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

import java.util.Locale;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    /** getName: the lower-case id, e.g. "light_blue". */
    public String m_41065_() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** byName, or the fallback for an unknown name. */
    public static DyeColor m_41057_(String name, DyeColor fallback) {
        for (DyeColor color : values())
            if (color.m_41065_().equals(name))
                return color;
        return fallback;
    }
}
