/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.decoration.HangingEntity (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** An item frame, painting or leash knot hung on a block. */
public abstract class HangingEntity extends Entity {
    /** pos: the block it hangs on. */
    protected BlockPos f_31698_;
    /** direction: the way it faces, away from that block. */
    protected Direction f_31699_;

    /** getWidth, in pixels. */
    protected abstract int m_7076_();

    /** getHeight, in pixels. */
    protected abstract int m_7068_();

    /** recalculateBoundingBox: no bounding boxes are kept here. */
    protected void m_7087_() {
    }

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) {
        super(type, level);
    }
}
