/* Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.BlockHitResult (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A hit on a block face. */
public class BlockHitResult extends HitResult {
    /** getType */
    @Override
    public Type m_6662_() {
        return miss ? Type.MISS : Type.BLOCK;
    }

    private boolean miss;

    /** miss: nothing hit on the way to location. */
    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos blockPos) {
        BlockHitResult result = new BlockHitResult(location, direction, blockPos, false);
        result.miss = true;
        return result;
    }

    private final Direction direction;
    private final BlockPos blockPos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        super(location);
        this.direction = direction;
        this.blockPos = blockPos;
    }

    /** getBlockPos */
    public BlockPos m_82425_() {
        return blockPos;
    }

    /** getDirection: the face hit */
    public Direction m_82434_() {
        return direction;
    }
}
