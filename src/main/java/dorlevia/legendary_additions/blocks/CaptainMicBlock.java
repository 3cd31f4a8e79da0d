/*
 * A directional block whose outline depends on its f_54117_ direction: a fixed base and pole plus
 * a head box that turns with that direction. Placement sets the direction opposite to
 * context.m_8125_(), the constructor defaults it to NORTH, and rotation and mirroring transform
 * that single property, so the shape lookup always follows the stored direction.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class CaptainMicBlock extends HorizontalDirectionalBlock {
    /**
     * Coordinates run 0 to 16 across the cell: the base is a 12 by 2 by 12 slab inset 2 on each
     * side, and the pole, 2 wide at x and z 7 to 9, rises from the base top at y 2 to y 10.
     */
    private static final VoxelShape BASE = m_49796_(2.0, 0.0, 2.0, 14.0, 2.0, 14.0);
    private static final VoxelShape POLE = m_49796_(7.0, 2.0, 7.0, 9.0, 10.0, 9.0);
    /**
     * The head spans y 5 to 16 and overlaps the pole between 5 and 10; for NORTH it is 12 wide on
     * x (2 to 14) and 8 deep on z (3 to 11).
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83124_(BASE, POLE, m_49796_(2.0, 5.0, 3.0, 14.0, 16.0, 11.0));
    /**
     * EAST swaps the footprint to 8 on x (5 to 13) by 12 on z (2 to 14); SOUTH and WEST mirror
     * NORTH and EAST across the centre, e.g. z 3 to 11 becomes 16 minus 11 to 16 minus 3, that is
     * 5 to 13.
     */
    private static final VoxelShape SHAPE_EAST = Shapes.m_83124_(BASE, POLE, m_49796_(5.0, 5.0, 2.0, 13.0, 16.0, 14.0));
    private static final VoxelShape SHAPE_SOUTH =  Shapes.m_83124_(BASE, POLE, m_49796_(2.0, 5.0, 5.0, 14.0, 16.0, 13.0));
    private static final VoxelShape SHAPE_WEST = Shapes.m_83124_(BASE, POLE, m_49796_(3.0, 5.0, 2.0, 11.0, 16.0, 14.0));


    public CaptainMicBlock(Properties blockProperties) {
        super(blockProperties);

        // NORTH as the default matches the default branch of the shape switch.
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only the direction is set and no space is checked, so this never returns null.
        return m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    @NotNull
    public VoxelShape m_5940_(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return switch (state.m_61143_(f_54117_)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            // Any value other than EAST, SOUTH or WEST falls through to the NORTH shape.
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(f_54117_, rotation.m_55954_(state.m_61143_(f_54117_)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_)));
    }
}
