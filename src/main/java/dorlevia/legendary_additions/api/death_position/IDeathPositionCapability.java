/*
 * Contract for a stored death block position, whether one is set, and whether it has been marked
 * used.
 */
package dorlevia.legendary_additions.api.death_position;

import net.minecraft.core.BlockPos;

public interface IDeathPositionCapability {
    BlockPos getDeathPosition();
    void setDeathPosition(BlockPos deathPosition);
    boolean hasDeathPosition();
    void setPositionUsed(boolean used);
    boolean isPositionUsed();
}
