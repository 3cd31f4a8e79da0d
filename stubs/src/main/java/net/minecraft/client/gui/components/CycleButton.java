/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.CycleButton (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A button stepping through a fixed list of values; each click moves to the next and reports it. */
public class CycleButton<T> extends AbstractWidget {
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int width, int height, Component message, List<T> values, int index, OnValueChange<T> onValueChange) {
        super(x, y, width, height, message);
        this.values = values;
        this.index = index;
        this.onValueChange = onValueChange;
    }

    /** On/off toggle starting at initial. */
    public static Builder<Boolean> m_168916_(boolean initial) {
        return new Builder<>(List.of(Boolean.TRUE, Boolean.FALSE), initial);
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        // Shift is ignored and the label keeps its text here, unlike Minecraft, where Shift steps
        // backward and the label shows the new value.
        index = (index + 1) % values.size();
        onValueChange.m_168965_(this, values.get(index));
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void m_168965_(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private final T initial;

        public Builder(List<T> values, T initial) {
            this.values = values;
            this.initial = initial;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component message, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, message, values, Math.max(0, values.indexOf(initial)), onValueChange);
        }
    }
}
