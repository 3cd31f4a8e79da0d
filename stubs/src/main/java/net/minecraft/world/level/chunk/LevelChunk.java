/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.LevelChunk (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.chunk;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A 16 x 16 column of a level; here a view of its block entities. */
public class LevelChunk {
    private final Map<BlockPos, BlockEntity> blockEntities;

    public LevelChunk(Map<BlockPos, BlockEntity> blockEntities) {
        this.blockEntities = blockEntities;
    }

    /** getBlockEntities */
    public Map<BlockPos, BlockEntity> m_62954_() {
        return blockEntities;
    }
}
