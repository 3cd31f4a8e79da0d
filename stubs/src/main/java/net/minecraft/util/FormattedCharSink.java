/* Stand-in for Minecraft 1.20.1's net.minecraft.util.FormattedCharSink (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    boolean m_6411_(int index, Style style, int codePoint);
}
