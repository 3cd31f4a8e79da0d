/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluids (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;

public class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = new Fluid(0, () -> Blocks.f_50016_.m_49966_());
    /** WATER */
    public static final Fluid f_76193_ = new Fluid(5, () -> Blocks.f_49990_.m_49966_());
}
