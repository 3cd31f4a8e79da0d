/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.ButtonBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A button: pressed, it is powered for a while. */
public class ButtonBlock extends Block {
    /** POWERED */
    public static final BooleanProperty f_51045_ = BlockStateProperties.f_61448_;
    private final int ticksToStayPressed;

    public ButtonBlock(Properties properties, int ticksToStayPressed) {
        super(properties);
        this.ticksToStayPressed = ticksToStayPressed;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51045_);
    }

    /** press */
    public void m_51116_(BlockState state, Level level, BlockPos pos) {
        // Only sets POWERED and schedules the release; the game's press also updates neighbours so
        // redstone reacts.
        level.m_7731_(pos, state.m_61124_(f_51045_, true), 3);
        level.m_186460_(pos, this, ticksToStayPressed);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(f_51045_)) {
            level.m_7731_(pos, state.m_61124_(f_51045_, false), 3);
        }
    }
}
