/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.ChatScreen (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.screens;

public class ChatScreen {
}
