/*
 * A toggling light: each time the signal read by m_276867_ turns on, LIT flips, while POWERED
 * records the last signal seen so that a held signal causes no further flips. Placement (when the
 * old state was a different block) and neighbour updates both feed checkAndFlip, but only on a
 * ServerLevel. m_6782_ follows LIT, giving 15 when lit and 0 otherwise.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.NotNull;

public class CopperBulbBlock extends Block {
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    public CopperBulbBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(LIT, false).m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT, POWERED);
    }

    @Override
    public void m_6807_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean movedByPiston) {
        // States this block writes over itself arrive with an oldState of the same block and are
        // skipped, so only a fresh placement reads the signal here.
        if (!oldState.m_60713_(state.m_60734_())) {
            if (level instanceof ServerLevel serverLevel) {
                checkAndFlip(state, serverLevel, pos);
            }
        }
    }

    @Override
    public void m_6861_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Block block, @NotNull BlockPos fromPos, boolean movedByPiston) {
        if (level instanceof ServerLevel serverLevel) {
            checkAndFlip(state, serverLevel, pos);
        }
    }

    private static void checkAndFlip(BlockState state, ServerLevel level, BlockPos pos) {
        boolean hasSignal = level.m_276867_(pos);
        // Nothing happens when the signal already matches POWERED; this keeps a held signal from
        // flipping LIT again on later neighbour updates.
        if (hasSignal == state.m_61143_(POWERED)) {
            return;
        }
        BlockState newState = state;
        // LIT flips only on the off-to-on edge. Trace from LIT false, POWERED false: signal on
        // gives LIT true, POWERED true; signal off gives POWERED false with LIT still true; the
        // next signal on gives LIT false.
        if (!state.m_61143_(POWERED)) {
            newState = newState.m_61122_(LIT);
        }
        // POWERED is updated to the current signal in the same flag-3 write as any LIT change, so
        // the two never drift apart.
        level.m_7731_(pos, newState.m_61124_(POWERED, hasSignal), 3);
    }

    @Override
    public boolean m_7278_(@NotNull BlockState state) {
        return true;
    }

    @Override
    public int m_6782_(BlockState state, @NotNull Level level, @NotNull BlockPos pos) {
        return state.m_61143_(LIT) ? 15 : 0;
    }
}
