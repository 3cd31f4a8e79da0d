/* Stand-in for Forge 47's net.minecraftforge.event.server.ServerStoppedEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppedEvent extends ServerLifecycleEvent {
    public ServerStoppedEvent(MinecraftServer server) { super(server); }
}
