/* Stand-in for Minecraft 1.20.1's net.minecraft.client.server.IntegratedServer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.server;

public class IntegratedServer {
}
