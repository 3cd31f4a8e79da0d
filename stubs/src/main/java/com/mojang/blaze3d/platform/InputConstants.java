/* Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.InputConstants (SRG member names), written from Legendary Additions' callers. */
package com.mojang.blaze3d.platform;

public class InputConstants {
    /** No keyboard here: no key is ever held. */
    public static boolean m_84830_(long window, int key) {
        return false;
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
