/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.PauseScreen (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** The game menu; it pauses a single-player game. */
public class PauseScreen extends Screen {
    public PauseScreen(boolean showPauseMenu) {
        super(Component.m_237115_(showPauseMenu ? "menu.game" : "menu.paused"));
    }
}
