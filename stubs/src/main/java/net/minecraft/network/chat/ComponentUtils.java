/* Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.ComponentUtils (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.chat;

public class ComponentUtils {
    /** wrapInSquareBrackets */
    public static MutableComponent m_130748_(Component c) {
        return Component.m_237110_("chat.square_brackets", c);
    }
}
