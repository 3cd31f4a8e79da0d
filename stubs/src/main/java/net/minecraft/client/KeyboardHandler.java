/* Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyboardHandler (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client;

/** Keeps the clipboard text within the process. */
public class KeyboardHandler {
    private String clipboard = "";

    public void m_90911_(String text) { clipboard = text; }
}
