/* Stand-in for Minecraft 1.20.1's net.minecraft.ChatFormatting (SRG member names), written from Legendary Additions' callers. */
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE(0xAA00AA),
    GRAY(0xAAAAAA),
    GREEN(0x55FF55),
    RED(0xFF5555),
    BOLD(null);

    /** The text colour, null for a format such as BOLD. */
    public final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }
}
