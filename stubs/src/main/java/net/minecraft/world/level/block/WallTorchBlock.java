/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.WallTorchBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A torch on the side of a block; FACING points away from the wall. */
public class WallTorchBlock extends Block {
    /** FACING */
    public static final DirectionProperty f_58119_ = HorizontalDirectionalBlock.f_54117_;
    /** flameParticle */
    protected final ParticleOptions f_57488_;

    public WallTorchBlock(Properties properties, ParticleOptions flame) {
        super(properties);
        // Stored only; the game's torch emits this flame in animateTick, which this stub leaves
        // empty.
        this.f_57488_ = flame;
        m_49959_(f_49792_.m_61090_().m_61124_(f_58119_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_58119_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(f_58119_)) {
            case SOUTH -> m_49796_(5.5D, 3.0D, 0.0D, 10.5D, 13.0D, 5.0D);
            case WEST -> m_49796_(11.0D, 3.0D, 5.5D, 16.0D, 13.0D, 10.5D);
            case EAST -> m_49796_(0.0D, 3.0D, 5.5D, 5.0D, 13.0D, 10.5D);
            default -> m_49796_(5.5D, 3.0D, 11.0D, 10.5D, 13.0D, 16.0D);
        };
    }

    /** The wall behind must be sturdy on the side the torch hangs from. */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.m_61143_(f_58119_);
        BlockPos wall = pos.m_121945_(facing.m_122424_());
        return level.m_8055_(wall).m_60783_(level, wall, facing);
    }

    /** Placed on the side face clicked; not on a top or bottom face. */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only the clicked side face is tried; the game tries each horizontal direction the player
        // looks toward and takes the first placement that survives.
        Direction clicked = context.m_43719_();
        if (clicked.m_122434_() == Direction.Axis.Y)
            return null;
        BlockState state = m_49966_().m_61124_(f_58119_, clicked);
        return state.m_60710_(context.m_43725_(), context.m_8083_()) ? state : null;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return direction.m_122424_() == state.m_61143_(f_58119_) && !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : state;
    }
}
