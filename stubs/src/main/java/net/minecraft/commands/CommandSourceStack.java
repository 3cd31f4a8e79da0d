/* Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSourceStack (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.commands;

public class CommandSourceStack {
}
