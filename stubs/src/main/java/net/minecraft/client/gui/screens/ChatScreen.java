/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.ChatScreen (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/** The chat input: one text box of 256 characters, focused on open. */
public class ChatScreen extends Screen {
    private final String initial;

    public ChatScreen(String initial) {
        super(Component.m_237115_("chat_screen.title"));
        this.initial = initial;
    }

    @Override
    protected void m_7856_() {
        EditBox input = new EditBox(f_96547_, 4, f_96544_ - 12, f_96543_ - 4, 12, Component.m_237115_("chat.editBox"));
        input.m_94199_(256);
        input.m_94144_(initial);
        m_142416_(input);
        m_264313_(input);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
