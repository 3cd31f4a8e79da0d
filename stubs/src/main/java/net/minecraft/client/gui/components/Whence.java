/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.Whence (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui.components;

public enum Whence {
    ABSOLUTE,
    RELATIVE,
    END
}
