/* Stand-in for Minecraft 1.20.1's net.minecraft.util.StringUtil (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.util;

public class StringUtil {
}
