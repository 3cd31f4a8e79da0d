/* Stand-in for Minecraft 1.20.1's net.minecraft.util.Unit (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
