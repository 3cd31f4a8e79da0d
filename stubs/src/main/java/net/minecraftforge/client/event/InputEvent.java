/* Stand-in for Forge 47's net.minecraftforge.client.event.InputEvent, written from Legendary Additions' callers. */
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** A keyboard key press, repeat or release (GLFW codes). */
    public static class Key extends InputEvent {
        private final int key, action, modifiers;

        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getKey() { return key; }

        public int getAction() { return action; }

        public int getModifiers() { return modifiers; }
    }
}
