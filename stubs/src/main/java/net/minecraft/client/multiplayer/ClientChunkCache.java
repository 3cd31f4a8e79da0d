/* Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientChunkCache (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.chunk.LevelChunk;

/** The client's chunks: every column of its level counts as loaded. */
public class ClientChunkCache {
    private final ClientLevel level;

    public ClientChunkCache(ClientLevel level) {
        this.level = level;
    }

    /** getChunk */
    public LevelChunk m_62227_(int chunkX, int chunkZ, boolean load) {
        return level.m_6325_(chunkX, chunkZ);
    }
}
