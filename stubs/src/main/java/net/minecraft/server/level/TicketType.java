/* Stand-in for Minecraft 1.20.1's net.minecraft.server.level.TicketType (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.server.level;

public class TicketType<T> {
}
