/* Stand-in for Minecraft 1.20.1's net.minecraft.util.FormattedCharSequence (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.util;

/** Styled characters in display order, handed one by one to a sink. */
@FunctionalInterface
public interface FormattedCharSequence {
    boolean m_13731_(FormattedCharSink sink);
}
