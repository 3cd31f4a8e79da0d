/* Stand-in for Minecraft 1.20.1's net.minecraft.client.StringSplitter (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client;

import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** Measures and wraps text with a fixed width per character. */
public class StringSplitter {
    private final float charWidth;

    public StringSplitter(float charWidth) {
        this.charWidth = charWidth;
    }

    public float m_92353_(String text) {
        return text.codePointCount(0, text.length()) * charWidth;
    }

    /**
     * splitLines: reports each wrapped line as a [start, end) range of text. A line breaks at a
     * newline (not part of either line) or, when the next character would pass maxWidth, after the
     * last space (which is dropped), else before that character.
     */
    public void m_92364_(String text, int maxWidth, Style style, boolean withNewLines, LinePosConsumer consumer) {
        int start = 0;
        int lastSpace = -1;
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                consumer.m_92385_(style, start, withNewLines ? i + 1 : i);
                start = i + 1;
                lastSpace = -1;
                width = 0;
                continue;
            }
            if (width + charWidth > maxWidth && i > start) {
                if (lastSpace >= start) {
                    consumer.m_92385_(style, start, lastSpace);
                    start = lastSpace + 1;
                } else {
                    consumer.m_92385_(style, start, i);
                    start = i;
                }
                lastSpace = -1;
                width = (i - start) * charWidth;
            }
            if (c == ' ') lastSpace = i;
            width += charWidth;
        }
        if (start < text.length()) consumer.m_92385_(style, start, text.length());
    }

    /** componentStyleAtWidth: the style of the character under the given x offset, or null past the end. */
    public Style m_92338_(FormattedCharSequence text, int width) {
        Style[] found = new Style[1];
        float[] x = new float[1];
        text.m_13731_((index, style, codePoint) -> {
            x[0] += charWidth;
            if (x[0] > width) {
                found[0] = style;
                return false;
            }
            return true;
        });
        return found[0];
    }

    @FunctionalInterface
    public interface LinePosConsumer {
        void m_92385_(Style style, int start, int end);
    }
}
