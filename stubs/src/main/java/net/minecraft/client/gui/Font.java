/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Font (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** No glyphs are loaded here: every character is 6 pixels wide and a line is 9 high. */
public class Font {
    public final int f_92710_ = 9;
    private final StringSplitter splitter = new StringSplitter(6.0F);

    public int m_92895_(String text) {
        return (int) Math.ceil(splitter.m_92353_(text));
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    public int m_92724_(FormattedCharSequence text) {
        StringBuilder plain = new StringBuilder();
        text.m_13731_((index, style, codePoint) -> {
            plain.appendCodePoint(codePoint);
            return true;
        });
        return m_92895_(plain.toString());
    }

    /** split: the text wrapped to maxWidth, each line keeping its characters' styles. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        StringBuilder plain = new StringBuilder();
        List<Style> styles = new ArrayList<>();
        text.m_7532_().m_13731_((index, style, codePoint) -> {
            plain.append((char) codePoint);
            styles.add(style);
            return true;
        });
        List<FormattedCharSequence> lines = new ArrayList<>();
        splitter.m_92364_(plain.toString(), maxWidth, Style.f_131099_, false, (style, start, end) -> lines.add(sink -> {
            for (int i = start; i < end; i++) {
                if (!sink.m_6411_(i - start, styles.get(i), plain.charAt(i))) return false;
            }
            return true;
        }));
        return lines;
    }

    public StringSplitter m_92865_() {
        return splitter;
    }
}
