/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.ChunkStatus (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.chunk;

/** A generation step of a chunk. */
public class ChunkStatus {
    /** FULL */
    public static final ChunkStatus f_62326_ = new ChunkStatus("full");

    private final String name;

    private ChunkStatus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
