/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.ClipContext (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;

/** A ray from one point to another, with what blocks and fluids stop it. */
public record ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, net.minecraft.world.entity.Entity entity) {
    public enum Block {
        COLLIDER
    }

    public enum Fluid {
        NONE
    }
}
