/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.MultiLineEditBox (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A multi-line text box over a private MultilineTextField, with a scroll offset. */
public class MultiLineEditBox extends AbstractWidget {
    private final MultilineTextField textField;
    private double scrollAmount;

    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height, message);
        this.textField = new MultilineTextField(font, width - 8);
    }

    public void m_239313_(int limit) {
        textField.setCharacterLimit(limit);
    }

    public void m_240159_(String text) {
        textField.setValue(text);
    }

    public String m_239249_() {
        return textField.value();
    }

    protected boolean m_239606_(double mouseX, double mouseY) {
        return mouseX >= m_252754_() && mouseX < m_252754_() + f_93618_
                && mouseY >= m_252907_() && mouseY < m_252907_() + f_93619_;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93624_) return false;
        boolean inside = m_239606_(mouseX, mouseY);
        m_93692_(inside);
        if (inside && button == 0) {
            textField.m_239950_(Screen.m_96638_());
            // The caret always goes to the end of the text here, unlike Minecraft, which places it
            // at the clicked point.
            textField.m_239797_(Whence.END, 0);
            textField.m_239950_(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Dragging does nothing here, unlike Minecraft, where a left drag in the box extends the
        // selection.
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!f_93624_) return false;
        m_240206_(scrollAmount - delta * 9.0);
        return true;
    }

    protected void m_240206_(double amount) {
        // Only the lower bound is applied here, unlike Minecraft, which also limits the scroll to
        // the content's maximum.
        scrollAmount = Math.max(0.0, amount);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return f_93624_ && m_93696_() && textField.keyPressed(keyCode);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!f_93624_ || !m_93696_() || codePoint < ' ' || codePoint == 127) return false;
        textField.m_240015_(Character.toString(codePoint));
        return true;
    }

    protected void m_240048_(GuiGraphics graphics) {
    }

    protected void m_239516_(GuiGraphics graphics) {
    }

    protected void m_239197_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_240048_(graphics);
        m_239197_(graphics, mouseX, mouseY, partialTick);
        m_239516_(graphics);
    }
}
