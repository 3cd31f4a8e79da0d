/*
 * A grate block that can hold the fluid f_76193_: WATERLOGGED is set at placement when that fluid
 * fills the cell, and while it is true the block reports that fluid as its own and passes it to
 * m_186469_ on every m_7417_ call. Faces shared with another grate report true from m_6104_, and
 * m_7357_ returns false for every path type. The three static never overloads always return false.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CopperGrateBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public CopperGrateBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WATERLOGGED);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());
        // WATERLOGGED is true only when the fluid at the placement position is exactly f_76193_;
        // any other fluid, or none, gives false.
        return m_49966_().m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
    }

    @Override
    @NotNull
    public BlockState m_7417_(BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState, @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            // This call happens before deferring to super and passes the fluid's m_6718_(level)
            // value; the returned state comes from super unchanged.
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    @NotNull
    public FluidState m_5888_(BlockState state) {
        // The m_76068_(false) form of f_76193_ is reported while WATERLOGGED; otherwise super
        // decides, so a dry grate reports what the base block does.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public boolean m_7420_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        // The inverse of WATERLOGGED: true only for a dry grate.
        return !state.m_61143_(WATERLOGGED);
    }

    @Override
    public boolean m_7357_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull PathComputationType type) {
        return false;
    }


    @Override
    public boolean m_6104_(@NotNull BlockState state, BlockState neighborState, @NotNull Direction direction) {
        // True whenever the neighbour is also this block, e.g. two grates side by side; for any
        // other neighbour super decides.
        return neighborState.m_60713_(this) || super.m_6104_(state, neighborState, direction);
    }

    /**
     * Three overloads that differ only in their parameters (the last returns a boxed Boolean);
     * each ignores its arguments and returns false, and their signatures let them stand as method
     * references.
     */
    public static boolean never(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> entityType) {
        return false;
    }

    public static boolean never(BlockState state, BlockGetter level, BlockPos pos) {
        return false;
    }

    public static Boolean never(BlockState state, LevelReader level, BlockPos pos) {
        return false;
    }
}
