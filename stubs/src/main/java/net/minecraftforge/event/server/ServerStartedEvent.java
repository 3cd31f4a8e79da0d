/* Stand-in for Forge 47's net.minecraftforge.event.server.ServerStartedEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartedEvent extends ServerLifecycleEvent {
    public ServerStartedEvent(MinecraftServer server) { super(server); }
}
