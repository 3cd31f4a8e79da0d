/* Stand-in for Minecraft 1.20.1's net.minecraft.client.server.IntegratedServer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/** The server a single-player client runs in its own process. */
public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Path worldFolder) {
        super(worldFolder, false);
    }
}
