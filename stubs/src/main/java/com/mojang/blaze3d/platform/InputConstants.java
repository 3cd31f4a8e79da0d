/* Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.InputConstants (SRG member names), written from Legendary Additions' callers. */
package com.mojang.blaze3d.platform;

public class InputConstants {
    /** The keys held down now, as the keyboard handler last heard of them. */
    public static final java.util.Set<Integer> HELD = new java.util.HashSet<>();

    public static boolean m_84830_(long window, int key) {
        return HELD.contains(key);
    }

    public enum Type { KEYSYM, SCANCODE, MOUSE }

    public static final class Key {
        private final Type type;
        private final int value;

        public Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type m_84868_() { return type; }

        public int m_84873_() { return value; }
    }
}
