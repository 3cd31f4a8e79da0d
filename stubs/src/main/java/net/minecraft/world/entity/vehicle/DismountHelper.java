/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.vehicle.DismountHelper (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.vehicle;

public class DismountHelper {
    /**
     * findSafeDismountLocation: the middle of the block when it and the block above are empty
     * (collision shapes do nothing in the stand-in), else null.
     */
    public static net.minecraft.world.phys.Vec3 m_38441_(net.minecraft.world.entity.EntityType<?> type, net.minecraft.world.level.Level level,
            net.minecraft.core.BlockPos pos, boolean ignoreBlocks) {
        if (!level.m_46859_(pos) || !level.m_46859_(pos.m_7494_())) return null;
        return new net.minecraft.world.phys.Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
    }
}
