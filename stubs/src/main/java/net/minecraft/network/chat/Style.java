/* Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Style (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, null, null, null, null, null);

    final TextColor color;
    final Boolean bold;
    final Boolean italic;
    final Boolean underlined;
    private final ClickEvent clickEvent;
    private final HoverEvent hoverEvent;

    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, ClickEvent clickEvent, HoverEvent hoverEvent) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    /** getClickEvent */
    public ClickEvent m_131182_() {
        return clickEvent;
    }

    /** withColor(TextColor) */
    public Style m_131148_(TextColor c) {
        return new Style(c, bold, italic, underlined, clickEvent, hoverEvent);
    }

    /** withColor(int rgb) */
    public Style m_178520_(int rgb) {
        return m_131148_(TextColor.m_131266_(rgb));
    }

    /** withColor(ChatFormatting) */
    public Style m_131140_(ChatFormatting f) {
        return f.color == null ? this : m_178520_(f.color);
    }

    /** withItalic */
    public Style m_131155_(Boolean b) {
        return new Style(color, bold, b, underlined, clickEvent, hoverEvent);
    }

    /** withUnderlined */
    public Style m_131162_(Boolean b) {
        return new Style(color, bold, italic, b, clickEvent, hoverEvent);
    }

    /** withClickEvent */
    public Style m_131142_(ClickEvent e) {
        return new Style(color, bold, italic, underlined, e, hoverEvent);
    }

    /** withHoverEvent */
    public Style m_131144_(HoverEvent e) {
        return new Style(color, bold, italic, underlined, clickEvent, e);
    }

    /** applyFormat: a colour sets the colour, BOLD sets bold. */
    public Style m_131157_(ChatFormatting f) {
        // Only BOLD sets a flag in this stub; every other format goes only through the colour
        // path, so ITALIC or UNDERLINE never set their flag, unlike Minecraft, where applyFormat
        // sets them.
        return f == ChatFormatting.BOLD ? new Style(color, true, italic, underlined, clickEvent, hoverEvent) : m_131140_(f);
    }

    /** applyTo: this style over the given one, values unset here kept from it. */
    public Style m_131146_(Style o) {
        return new Style(color != null ? color : o.color, bold != null ? bold : o.bold, italic != null ? italic : o.italic,
                underlined != null ? underlined : o.underlined, clickEvent != null ? clickEvent : o.clickEvent, hoverEvent != null ? hoverEvent : o.hoverEvent);
    }
}
