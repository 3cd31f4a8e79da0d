/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluid (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/** A fluid kind. Fluids do not flow here; a fluid only marks what a position holds. */
public class Fluid {
    private final int tickDelay;
    private final FluidState source;
    private final java.util.function.Supplier<BlockState> legacyBlock;

    public Fluid(int tickDelay, java.util.function.Supplier<BlockState> legacyBlock) {
        this.tickDelay = tickDelay;
        this.legacyBlock = legacyBlock;
        this.source = new FluidState(this);
    }

    /** getTickDelay */
    public int m_6718_(LevelReader level) {
        return tickDelay;
    }

    /** getSource(falling): the source state (falling sources are not told apart here). */
    public FluidState m_76068_(boolean falling) {
        return source;
    }

    /** defaultFluidState */
    public FluidState m_76145_() {
        return source;
    }

    BlockState legacyBlock() {
        return legacyBlock.get();
    }
}
