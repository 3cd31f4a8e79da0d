/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelReader (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockAndTintGetter {
    /** isEmptyBlock */
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }
}
