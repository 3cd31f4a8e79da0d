/* Stand-in for Minecraft 1.20.1's net.minecraft.ChatFormatting (SRG member names), written from Legendary Additions' callers. */
package net.minecraft;

public class ChatFormatting {
}
