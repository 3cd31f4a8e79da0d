/*
 * A bell that can sit on a floor, ceiling or wall. Interaction when f_46443_ is false sets PUSHED,
 * plays the DESK_BELL sound and calls m_186460_ with PUSHED_TICKS, and m_213897_ clears PUSHED
 * when it runs. While PUSHED is true, further interactions return CONSUME without sound, so
 * presses cannot stack. The outline is picked from f_53179_ and, for walls, from f_54117_, while
 * m_5939_ returns Shapes.m_83040_() for every state.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.registry.SoundRegistry;

public class DeskBellBlock extends FaceAttachedHorizontalDirectionalBlock {
    /**
     * Set by a press and cleared only in m_213897_; while true, presses are ignored.
     */
    public static final BooleanProperty PUSHED = BooleanProperty.m_61465_("pushed");
    /**
     * Handed to m_186460_ together with this block after each press.
     */
    private static final int PUSHED_TICKS = 2;
    /**
     * Both values are passed unchanged to the sound call.
     */
    private static final float VOLUME = 1.0F;
    private static final float PITCH = 1.0F;
    /**
     * Each box is 8 by 8 across and 6 deep from the side it rests on: the floor box fills y 0 to 6
     * at x and z 4 to 12, the ceiling box y 10 to 16.
     */
    private static final VoxelShape FLOOR = Block.m_49796_(4.0, 0.0, 4.0, 12.0, 6.0, 12.0);
    private static final VoxelShape CEILING = Block.m_49796_(4.0, 10.0, 4.0, 12.0, 16.0, 12.0);
    /**
     * Each wall box lies against the side opposite its name: NORTH takes z 10 to 16, SOUTH z 0 to
     * 6, WEST x 10 to 16, EAST x 0 to 6, all at height 4 to 12.
     */
    private static final VoxelShape WALL_NORTH = Block.m_49796_(4.0, 4.0, 10.0, 12.0, 12.0, 16.0);
    private static final VoxelShape WALL_SOUTH = Block.m_49796_(4.0, 4.0, 0.0, 12.0, 12.0, 6.0);
    private static final VoxelShape WALL_WEST = Block.m_49796_(10.0, 4.0, 4.0, 16.0, 12.0, 12.0);
    private static final VoxelShape WALL_EAST = Block.m_49796_(0.0, 4.0, 4.0, 6.0, 12.0, 12.0);

    public DeskBellBlock() {
        super(
                Properties.m_284310_()
                        .m_284180_(MapColor.f_283757_)
                        .m_60978_(0.5F)
                        .m_60918_(SoundType.f_56743_)
                        .m_60910_()
                        .m_60955_()
                        .m_278166_(PushReaction.DESTROY)
        );
        // Default is direction NORTH, f_53179_ FLOOR and PUSHED false; each property must also be
        // added in m_7926_, since setting a property the state lacks fails.
        m_49959_(
                f_49792_.m_61090_()
                        .m_61124_(f_54117_, Direction.NORTH)
                        .m_61124_(f_53179_, AttachFace.FLOOR)
                        .m_61124_(PUSHED, false)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_53179_, PUSHED);
    }

    @NotNull
    @Override
    public VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // The outer switch has no default, so every AttachFace value needs a branch; a wall bell
        // then picks its box from f_54117_, and any value other than EAST, WEST or SOUTH uses
        // WALL_NORTH.
        return switch (state.m_61143_(f_53179_)) {
            case FLOOR -> FLOOR;
            case CEILING -> CEILING;
            case WALL -> switch (state.m_61143_(f_54117_)) {
                case EAST -> WALL_EAST;
                case WEST -> WALL_WEST;
                case SOUTH -> WALL_SOUTH;
                default -> WALL_NORTH;
            };
        };
    }

    @NotNull
    @Override
    public VoxelShape m_5939_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return Shapes.m_83040_();
    }

    @NotNull
    @Override
    public InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // The PUSHED check comes first, so a pushed bell returns CONSUME before f_46443_ is even
        // consulted.
        if (state.m_61143_(PUSHED)) {
            return InteractionResult.CONSUME;
        } else if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        } else {
            // State is written first with flag 3, then the sound plays with a null player at
            // VOLUME and PITCH, and only then is m_186460_ called with PUSHED_TICKS, which is 2.
            level.m_7731_(pos, state.m_61124_(PUSHED, true), 3);
            level.m_5594_(null, pos, SoundRegistry.DESK_BELL.get(), SoundSource.BLOCKS, VOLUME, PITCH);
            level.m_186460_(pos, this, PUSHED_TICKS);
            return InteractionResult.CONSUME;
        }
    }

    @Override
    public void m_213897_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        // The guard means a call on a bell whose PUSHED is already false writes nothing.
        if (state.m_61143_(PUSHED)) {
            level.m_7731_(pos, state.m_61124_(PUSHED, false), 3);
        }
    }
}
