/* Stand-in for Forge 47's net.minecraftforge.event.server.ServerStoppingEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.server;

public class ServerStoppingEvent {
}
