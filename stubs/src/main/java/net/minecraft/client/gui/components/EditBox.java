/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.EditBox (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** A one-line text field: value within a length limit, caret and selection, typing while focused. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private int highlightPos;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            m_94196_(cursorPos);
        }
    }

    public void m_94144_(String text) {
        // No filter or responder runs here, unlike Minecraft, where a filter can reject the text
        // and a responder is told of the change.
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        m_94201_();
        highlightPos = cursorPos;
    }

    public String m_94155_() {
        return value;
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94194_(boolean visible) {
        f_93624_ = visible;
    }

    public boolean m_94213_() {
        return f_93624_;
    }

    public void m_94201_() {
        m_94196_(value.length());
    }

    /** Moves the caret; without Shift held the selection collapses onto it. */
    public void m_94196_(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
        if (!Screen.m_96638_()) highlightPos = cursorPos;
    }

    /** Replaces the selection (or inserts at the caret) with text, as far as the length limit allows. */
    public void m_94164_(String text) {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        int room = maxLength - value.length() + (end - start);
        String insert = text.length() > room ? text.substring(0, Math.max(0, room)) : text;
        value = value.substring(0, start) + insert + value.substring(end);
        cursorPos = highlightPos = start + insert.length();
    }

    private void deleteChars(int direction) {
        if (cursorPos != highlightPos) {
            m_94164_("");
            return;
        }
        int other = Math.max(0, Math.min(value.length(), cursorPos + direction));
        highlightPos = other;
        m_94164_("");
    }

    private boolean canConsumeInput() {
        return f_93624_ && m_93696_();
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Only control characters and DEL are refused here, and editability is never checked,
        // unlike Minecraft, which also applies its allowed-chat-character test and the box's
        // editable flag.
        if (!canConsumeInput() || codePoint < ' ' || codePoint == 127) return false;
        m_94164_(Character.toString(codePoint));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        // Ctrl shortcuts are not handled here, unlike Minecraft, which supports select-all, copy,
        // paste, cut, and moving or deleting by word.
        switch (keyCode) {
            case GLFW.GLFW_KEY_BACKSPACE -> deleteChars(-1);
            case GLFW.GLFW_KEY_DELETE -> deleteChars(1);
            case GLFW.GLFW_KEY_LEFT -> m_94196_(cursorPos - 1);
            case GLFW.GLFW_KEY_RIGHT -> m_94196_(cursorPos + 1);
            case GLFW.GLFW_KEY_HOME -> m_94196_(0);
            case GLFW.GLFW_KEY_END -> m_94201_();
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93624_) return false;
        boolean inside = mouseX >= m_252754_() && mouseX < m_252754_() + f_93618_
                && mouseY >= m_252907_() && mouseY < m_252907_() + f_93619_;
        m_93692_(inside);
        if (inside && button == 0) {
            int x = (int) mouseX - m_252754_() - 4;
            int i = 0;
            while (i < value.length() && font.m_92895_(value.substring(0, i + 1)) <= x) i++;
            m_94196_(i);
            return true;
        }
        return false;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
