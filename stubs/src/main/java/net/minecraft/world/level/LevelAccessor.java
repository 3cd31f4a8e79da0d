/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelAccessor (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader {
    /** setBlock: flag 1 updates neighbours, 2 sends to clients, 16 skips neighbour shape updates. */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** isClientSide */
    boolean m_5776_();

    /** scheduleTick(pos, block, delay) */
    void m_186460_(BlockPos pos, Block block, int delay);

    /** scheduleTick(pos, fluid, delay): fluids do not flow here, so nothing is kept. */
    default void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }
}
