/*
 * Gives a pipe block six per-side connection flags plus a PIPE_ONLY flag. When the block is
 * placed, every side is computed from the current neighbours. After that, each neighbour change
 * recomputes only the side facing it. Both paths go through connectsTo, so the connection rules
 * live in one method. PIPE_ONLY is set once at placement and then read back from the state on
 * every update.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.util.ModTags;

public class CopperPipeBlock extends PipeBlock {
    /**
     * When true the pipe only connects to other copper pipes.
     */
    public static final BooleanProperty PIPE_ONLY = BooleanProperty.m_61465_("pipe_only");

    public CopperPipeBlock(BlockBehaviour.Properties props) {
        // 0.25f is passed to PipeBlock as its shape size.
        super(0.25f, props);
        // All six sides start unconnected and PIPE_ONLY starts false. Placement then overwrites
        // every one of them.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_55148_, false)
                .m_61124_(f_55149_, false)
                .m_61124_(f_55150_, false)
                .m_61124_(f_55151_, false)
                .m_61124_(f_55152_, false)
                .m_61124_(f_55153_, false)
                .m_61124_(PIPE_ONLY, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // PIPE_ONLY must be registered here alongside the six sides, or setting it on a state
        // would fail.
        builder.m_61104_(f_55148_, f_55149_, f_55150_, f_55151_, f_55152_, f_55153_, PIPE_ONLY);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        BlockGetter level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        // This flag comes from the placement context and is stored in the state, so it governs
        // which neighbours the pipe accepts from then on.
        boolean pipeOnly = ctx.m_7078_();
        BlockState state = this.m_49966_().m_61124_(PIPE_ONLY, pipeOnly);
        for (Direction dir : Direction.values()) {
            BlockPos np = pos.m_121945_(dir);
            // Sides are set one at a time on the same state, and each is checked against its own
            // neighbour's state and position.
            state = state.m_61124_(f_55154_.get(dir), connectsTo(level, np, level.m_8055_(np), dir, pipeOnly));
        }
        return state;
    }

    @Override
    @NotNull
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        boolean pipeOnly = state.m_61143_(PIPE_ONLY);
        // Only the side facing the changed neighbour is rewritten; the other five keep their
        // values.
        return state.m_61124_(f_55154_.get(dir), connectsTo(level, neighbourPos, neighbour, dir, pipeOnly));
    }

    /**
     * The copper-pipe check runs before the pipeOnly check, so two pipe-only pipes still join each
     * other. For example, a pipe-only pipe beside a block with a sturdy face stays unconnected on
     * that side, while a normal pipe connects.
     */
    private boolean connectsTo(BlockGetter level, BlockPos neighbourPos, @Nullable BlockState neighbour, Direction dir, boolean pipeOnly) {
        if (neighbour == null) return false;
        // Always connect to another copper pipe (regardless of pattern)
        if (neighbour.m_60734_() instanceof CopperPipeBlock) return true;
        // Otherwise this pipe is set to pipe-only: never connect to anything else
        if (pipeOnly) return false;
        // Anything on the connectable tag
        if (neighbour.m_204336_(ModTags.COPPER_PIPE_CONNECTABLE)) return true;
        // Blocks below connect through their top only when tagged for it
        if (dir == Direction.DOWN && neighbour.m_204336_(ModTags.COPPER_PIPE_CONNECTABLE_TOP)) return true;
        // Anything with a sturdy face toward this pipe
        return neighbour.m_60783_(level, neighbourPos, dir.m_122424_());
    }
}
