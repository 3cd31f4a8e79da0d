/* Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.FormattedCharSink;

/** Literal text or a translation key with arguments, a style and appended siblings. */
public class MutableComponent implements Component {
    final String literal;
    final String key;
    final Object[] args;
    final List<Component> siblings = new ArrayList<>();
    Style style = Style.f_131099_;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** No language files are loaded here: a translatable component reads as its key. */
    private String contents() {
        return literal != null ? literal : key;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(contents());
        for (Component sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public MutableComponent m_6881_() {
        return new MutableComponent(literal, key, args);
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** withStyle(Style): the given style over the current one. */
    public MutableComponent m_130948_(Style s) {
        style = s.m_131146_(style);
        return this;
    }

    /** withStyle(UnaryOperator) */
    public MutableComponent m_130938_(UnaryOperator<Style> op) {
        style = op.apply(style);
        return this;
    }

    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting f) {
        style = style.m_131157_(f);
        return this;
    }

    /** getVisualOrderText: own text, then the siblings, each in its style over this one. */
    @Override
    public FormattedCharSequence m_7532_() {
        return sink -> visit(sink, Style.f_131099_);
    }

    private boolean visit(FormattedCharSink sink, Style parent) {
        Style s = style.m_131146_(parent);
        String text = contents();
        for (int i = 0; i < text.length(); i++) {
            if (!sink.m_6411_(i, s, text.charAt(i))) return false;
        }
        for (Component sibling : siblings) {
            if (!(sibling instanceof MutableComponent m ? m.visit(sink, s) : sibling.m_7532_().m_13731_(sink))) return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return getString();
    }
}
