/*
 * A glass-like block that records, in the UP and DOWN booleans, whether the very same block sits
 * directly above or below it. Both flags are set when the block is placed by checking the two
 * vertical neighbours. After that, neighbour updates change only the flag for the side that
 * changed. Horizontal neighbours never affect the state.
 */
package dorlevia.legendary_additions.blocks;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;

public class VerticalBlock extends AbstractGlassBlock {

    public static final BooleanProperty UP = BlockStateProperties.f_61366_;
    public static final BooleanProperty DOWN = BlockStateProperties.f_61367_;
    /**
     * The neighbour-update code looks up only the UP and DOWN entries here. Those entries must be
     * the same properties registered in m_7926_, or setting them on the state would fail.
     */
    protected static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = PipeBlock.f_55154_;

    public VerticalBlock(BlockBehaviour.Properties properties) {
        super(properties);

        // The default state has both flags false, so an unconnected block starts with no vertical
        // links.
        this.m_49959_((this.f_49792_.m_61090_()).m_61124_(UP, Boolean.FALSE).m_61124_(DOWN, Boolean.FALSE));
    }

    public static BlockBehaviour.Properties getProperties() {
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60918_(SoundType.f_56743_)
                .m_60913_(2, 50).m_60955_();
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement passes the level and the clicked position to the overload, so the same
        // neighbour check works with any block reader.
        return this.getStateForPlacement(context.m_43725_(), context.m_8083_());
    }

    public BlockState getStateForPlacement(BlockGetter blockReader, BlockPos pos) {
        Block below = blockReader.m_8055_(pos.m_7495_()).m_60734_();
        Block above = blockReader.m_8055_(pos.m_7494_()).m_60734_();
        // The check compares block identity, so only this exact block counts; another block, even
        // of the same class, does not connect. Example: placing on top of a column of this block
        // with air above gives DOWN=true, UP=false.
        return this.m_49966_().m_61124_(DOWN, below == this).m_61124_(UP, above == this);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // UP and DOWN must be registered here before the constructor sets them on the default
        // state.
        builder.m_61104_(UP, DOWN);
    }

    @Override
    public BlockState m_7417_(BlockState blockState, Direction direction, BlockState neighbourState, LevelAccessor world, BlockPos pos, BlockPos neighbourPos) {
        // Only a vertical-axis update flips the matching flag. A horizontal update returns the
        // state unchanged.
        if (direction.m_122434_().m_122478_()) {
            return blockState.m_61124_(PROPERTY_BY_DIRECTION.get(direction), neighbourState.m_60734_() == this);
        } else {
            return blockState;
        }
    }
}
