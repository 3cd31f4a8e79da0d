/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.LeverBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LeverBlock extends Block {
    /** POWERED */
    public static final BooleanProperty f_54622_ = BlockStateProperties.f_61448_;

    public LeverBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54622_);
    }

    /** pull: toggles POWERED. */
    public BlockState m_54676_(BlockState state, Level level, BlockPos pos) {
        state = state.m_61122_(f_54622_);
        // The game's pull then updates neighbours and the attached block; this stub does not.
        level.m_7731_(pos, state, 3);
        return state;
    }
}
