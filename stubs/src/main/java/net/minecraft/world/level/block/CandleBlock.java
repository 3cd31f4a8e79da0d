/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.CandleBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CandleBlock extends Block {
    /** LIT */
    public static final BooleanProperty f_152791_ = BlockStateProperties.f_61443_;

    public CandleBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_152791_);
    }

    /** extinguish */
    public static void m_151899_(Player player, BlockState state, LevelAccessor level, BlockPos pos) {
        // Only clears LIT; the game also plays the extinguish sound, emits smoke particles and a
        // game event.
        level.m_7731_(pos, state.m_61124_(f_152791_, false), 11);
    }
}
