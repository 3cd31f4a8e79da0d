/* Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.server;

public class MinecraftServer {
}
