/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.border.WorldBorder (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;

/** A square border around a centre; starts at the game's maximum size. */
public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7D;
    private int warningBlocks = 5;

    /** setCenter */
    public void m_61949_(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    /** setSize */
    public void m_61917_(double size) {
        this.size = size;
    }

    /** setWarningBlocks */
    public void m_61952_(int blocks) {
        warningBlocks = blocks;
    }

    private double min(double center) {
        return Math.max(center - size / 2.0D, -2.9999984E7D);
    }

    private double max(double center) {
        return Math.min(center + size / 2.0D, 2.9999984E7D);
    }

    /** isWithinBounds(BlockPos) */
    public boolean m_61937_(BlockPos pos) {
        return pos.m_123341_() + 1 > min(centerX) && pos.m_123341_() < max(centerX)
                && pos.m_123343_() + 1 > min(centerZ) && pos.m_123343_() < max(centerZ);
    }

    /** clampToBounds */
    public BlockPos m_187569_(double x, double y, double z) {
        return BlockPos.m_274561_(Mth.m_14008_(x, min(centerX), max(centerX) - 1.0E-5D), y,
                Mth.m_14008_(z, min(centerZ), max(centerZ) - 1.0E-5D));
    }
}
