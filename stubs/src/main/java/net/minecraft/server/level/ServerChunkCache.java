/* Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerChunkCache (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.server.level;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkStatus;

/** The chunks of a server level. A stand-in level holds all its blocks at once, so there is nothing to generate or load. */
public class ServerChunkCache {

    /** addRegionTicket: chunks are never unloaded here, so a ticket changes nothing. */
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
    }

    /** getChunkFuture: done at once, no world generation runs. */
    public CompletableFuture<Void> m_8431_(int chunkX, int chunkZ, ChunkStatus status, boolean load) {
        return CompletableFuture.completedFuture(null);
    }
}
