/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.saveddata.maps.MapDecoration (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.network.chat.Component;

/** One marker on a map: type, position in map pixels, rotation in sixteenths of a turn, name. */
public class MapDecoration {
    private final Type type;
    private final byte x;
    private final byte y;
    private final byte rot;
    private final Component name;

    public MapDecoration(Type type, byte x, byte y, byte rot, Component name) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.rot = rot;
        this.name = name;
    }

    public Type m_77803_() { return type; }

    public byte m_77804_() { return x; }

    public byte m_77805_() { return y; }

    public enum Type {
        PLAYER,
        PLAYER_OFF_MAP,
        PLAYER_OFF_LIMITS
    }
}
