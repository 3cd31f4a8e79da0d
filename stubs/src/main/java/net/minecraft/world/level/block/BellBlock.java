/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.BellBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class BellBlock extends Block {
    public BellBlock(Properties properties) {
        super(properties);
    }

    /** attemptToRing: rings (no sound is played here). */
    public boolean m_49712_(Level level, BlockPos pos, Direction direction) {
        return true;
    }
}
