/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Gui (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui;

/** The in-game HUD. */
public class Gui {
    public enum HeartType {
        CONTAINER,
        NORMAL
    }
}
