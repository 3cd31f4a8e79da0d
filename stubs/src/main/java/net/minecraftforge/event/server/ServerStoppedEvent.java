/* Stand-in for Forge 47's net.minecraftforge.event.server.ServerStoppedEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.server;

public class ServerStoppedEvent {
}
