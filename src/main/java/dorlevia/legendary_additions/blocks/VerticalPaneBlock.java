/*
 * A pane-like cross-collision block. Horizontally, it connects to neighbours allowed by
 * canAttachTo. Vertically, it connects only to the same block through UP and DOWN. A further flag,
 * f_52313_, is set when placed into fluid of type Fluids.f_76193_. The initial connections come
 * from a full scan of the neighbours at placement, and neighbour updates then refresh one side at
 * a time. While the flag is set, each neighbour update also schedules a tick for that fluid.
 */
package dorlevia.legendary_additions.blocks;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class VerticalPaneBlock extends CrossCollisionBlock {
    public static final BooleanProperty UP = BlockStateProperties.f_61366_;
    public static final BooleanProperty DOWN = BlockStateProperties.f_61367_;
    protected static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = PipeBlock.f_55154_;

    public VerticalPaneBlock(BlockBehaviour.Properties properties) {
        // The five numbers set the sizes the parent uses to build this block's shapes.
        super(1, 1, 16, 16, 16, properties);

        // Every connection starts false, including f_52313_, so the default state is an isolated,
        // dry block.
        this.m_49959_((this.f_49792_.m_61090_()).m_61124_(UP, Boolean.FALSE).m_61124_(DOWN, Boolean.FALSE).m_61124_(f_52313_, Boolean.FALSE));
    }
    
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.getStateForPlacement(context.m_43725_(), context.m_8083_());
    }

    public BlockState getStateForPlacement(BlockGetter blockReader, BlockPos pos) {
        // The fluid is read at the placement position itself, so placing the block into that fluid
        // turns on f_52313_.
        FluidState fluidstate = blockReader.m_6425_(pos);
        Block below = blockReader.m_8055_(pos.m_7495_()).m_60734_();
        Block above = blockReader.m_8055_(pos.m_7494_()).m_60734_();
        // Each horizontal neighbour is tested on the face that points back at this block; for
        // example, the north neighbour is checked on its SOUTH face.
        BlockState north = blockReader.m_8055_(pos.m_122012_());
        BlockState south = blockReader.m_8055_(pos.m_122019_());
        BlockState east = blockReader.m_8055_(pos.m_122029_());
        BlockState west = blockReader.m_8055_(pos.m_122024_());
        // Example: a solid block to the north with a sturdy south face, this block below, and air
        // elsewhere gives a north connection of true, DOWN=true, and all other flags false.
        return this.m_49966_().m_61124_(DOWN, below == this).m_61124_(UP, above == this).m_61124_(f_52309_, this.canAttachTo(north, north.m_60783_(blockReader, pos.m_122012_(), Direction.SOUTH))).m_61124_(f_52310_, this.canAttachTo(east, east.m_60783_(blockReader, pos.m_122029_(), Direction.WEST))).m_61124_(f_52311_, this.canAttachTo(south, south.m_60783_(blockReader, pos.m_122019_(), Direction.NORTH))).m_61124_(f_52312_, this.canAttachTo(west, west.m_60783_(blockReader, pos.m_122024_(), Direction.EAST))).m_61124_(f_52313_, fluidstate.m_76152_() == Fluids.f_76193_);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52309_, f_52310_, f_52311_, f_52312_, UP, DOWN, f_52313_);
    }

    /**
     * Because && binds tighter than ||, a block connects if it has a sturdy face and is not
     * excluded by m_152463_, or if it is any CrossCollisionBlock, or if it carries the f_13032_
     * tag. The last two cases ignore the face.
     */
    public final boolean canAttachTo(BlockState blockState, boolean isFaceSturdy) {
        Block block = blockState.m_60734_();
        return !m_152463_(blockState) && isFaceSturdy || block instanceof CrossCollisionBlock || blockState.m_204336_(BlockTags.f_13032_);
    }

    @Override
    public BlockState m_7417_(BlockState blockState, Direction direction, BlockState directionBlockState, LevelAccessor world, BlockPos pos, BlockPos offsetPos) {
        // This runs on every neighbour update while the flag is set, so the fluid keeps getting
        // ticks at the fluid's own delay.
        if (blockState.m_61143_(f_52313_)) {
            world.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));
        }

        if (direction.m_122434_().m_122479_()) {
            // The changed neighbour is checked on its face opposite to the update direction, which
            // matches the checks made at placement.
            return blockState.m_61124_(PROPERTY_BY_DIRECTION.get(direction), this.canAttachTo(directionBlockState, directionBlockState.m_60783_(world, offsetPos, direction.m_122424_())));
        } else {
            // Any non-horizontal direction counts as vertical here, and only the identical block
            // connects.
            return blockState.m_61124_(PROPERTY_BY_DIRECTION.get(direction), directionBlockState.m_60734_() == this);
        }
    }
}
