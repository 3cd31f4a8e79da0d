/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FluidState (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    /** getType */
    public Fluid m_76152_() {
        return type;
    }

    /** isEmpty */
    public boolean m_76178_() {
        return type == Fluids.f_76191_;
    }

    /** createLegacyBlock: the block form of this fluid (air for none). */
    public BlockState m_76188_() {
        return type.legacyBlock();
    }
}
