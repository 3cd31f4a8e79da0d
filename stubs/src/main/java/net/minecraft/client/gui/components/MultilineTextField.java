/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.MultilineTextField (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import org.lwjgl.glfw.GLFW;

/** The text model of a multi-line box: value, character limit, caret and selection anchor. */
public class MultilineTextField {
    private String value = "";
    private int characterLimit = Integer.MAX_VALUE;
    private int cursor;
    private int selectCursor;
    private boolean selecting;

    /**
     * The font and width are ignored, so no wrapped display lines are built, unlike Minecraft,
     * which splits the value into lines at this width.
     */
    public MultilineTextField(Font font, int width) {
    }

    void setCharacterLimit(int limit) {
        characterLimit = limit;
    }

    void setValue(String text) {
        value = text.length() > characterLimit ? text.substring(0, characterLimit) : text;
        cursor = value.length();
        selectCursor = cursor;
    }

    String value() {
        return value;
    }

    public int m_239456_() {
        return cursor;
    }

    public void m_239950_(boolean selecting) {
        this.selecting = selecting;
    }

    public void m_239797_(Whence whence, int position) {
        int target = switch (whence) {
            case ABSOLUTE -> position;
            case RELATIVE -> cursor + position;
            case END -> value.length() + position;
        };
        cursor = Math.max(0, Math.min(value.length(), target));
        if (!selecting) selectCursor = cursor;
    }

    public boolean m_239344_() {
        return cursor != selectCursor;
    }

    public StringView m_239982_() {
        return new StringView(Math.min(selectCursor, cursor), Math.max(selectCursor, cursor));
    }

    /** Replaces the selection with text, cut to the character limit. */
    public void m_240015_(String text) {
        StringView sel = m_239982_();
        int room = characterLimit - value.length() + (sel.endIndex() - sel.beginIndex());
        String insert = text.length() > room ? text.substring(0, Math.max(0, room)) : text;
        value = value.substring(0, sel.beginIndex()) + insert + value.substring(sel.endIndex());
        cursor = sel.beginIndex() + insert.length();
        selectCursor = cursor;
    }

    boolean keyPressed(int keyCode) {
        selecting = Screen.m_96638_();
        switch (keyCode) {
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> m_240015_("\n");
            case GLFW.GLFW_KEY_BACKSPACE, GLFW.GLFW_KEY_DELETE -> {
                if (cursor == selectCursor) {
                    selecting = true;
                    m_239797_(Whence.RELATIVE, keyCode == GLFW.GLFW_KEY_BACKSPACE ? -1 : 1);
                }
                m_240015_("");
            }
            case GLFW.GLFW_KEY_LEFT -> m_239797_(Whence.RELATIVE, -1);
            case GLFW.GLFW_KEY_RIGHT -> m_239797_(Whence.RELATIVE, 1);
            // Home and End go to the start and end of the whole text here, unlike Minecraft, where
            // without Ctrl they stop at the caret's line, and Up, Down and Ctrl keys are not
            // handled.
            case GLFW.GLFW_KEY_HOME -> m_239797_(Whence.ABSOLUTE, 0);
            case GLFW.GLFW_KEY_END -> m_239797_(Whence.END, 0);
            default -> {
                selecting = false;
                return false;
            }
        }
        selecting = false;
        return true;
    }

    public record StringView(int beginIndex, int endIndex) {
    }
}
