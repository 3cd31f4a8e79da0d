/* Stand-in for Forge 47's net.minecraftforge.event.server.ServerStoppingEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent(MinecraftServer server) { super(server); }
}
