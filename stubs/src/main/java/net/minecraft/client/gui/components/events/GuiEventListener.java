/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.events.GuiEventListener (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.components.events;

/**
 * Unlike the game's, this interface lacks mouse-release, mouse-move and key-release handlers.
 */
public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    default boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean m_5534_(char codePoint, int modifiers) { return false; }
    default boolean m_5953_(double mouseX, double mouseY) { return false; }
    void m_93692_(boolean focused);
    boolean m_93696_();
}
