/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.util.DefaultRandomPos (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.ai.util;

public class DefaultRandomPos {
    /** getPosAway: path finding does nothing in the stand-in, so no position is found. */
    public static net.minecraft.world.phys.Vec3 m_148407_(net.minecraft.world.entity.PathfinderMob mob, int xz, int y, net.minecraft.world.phys.Vec3 away) {
        return null;
    }
}
