/*
 * A horizontally facing, waterloggable speaker whose block entity stores a second "mimic" block
 * state at the same position. Outline and collision shapes join the speaker's own hub-and-plate
 * shape with the mimic's shape. Neighbour updates are passed on to the mimic and written back
 * through the block entity. When a player breaks the speaker, the mimic is put back in its place,
 * or the fluid is if there is no mimic.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.blockentities.AirshipSpeakerBlockEntity;

public class AirshipSpeakerBlock extends HorizontalDirectionalBlock implements EntityBlock, SimpleWaterloggedBlock {
	/**
	 * This reuses the standard waterlogged property, so fluid handling matches vanilla blocks.
	 */
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	// Central hub plus a plate reaching to the side the block faces.
	private static final VoxelShape HUB = Block.m_49796_(5.0D, 5.0D, 5.0D, 11.0D, 13.0D, 11.0D);
	/**
	 * Coordinates are in sixteenths of a block. The north plate spans z 0 to 5 and meets the hub's
	 * z 5 face, so the plate reaches the north edge. The other three plates mirror this on their
	 * own sides.
	 */
	private static final VoxelShape SHAPE_NORTH = Shapes.m_83110_(HUB, Block.m_49796_(3.0D, 5.0D, 0.0D, 13.0D, 13.0D, 5.0D));
	private static final VoxelShape SHAPE_EAST = Shapes.m_83110_(HUB, Block.m_49796_(11.0D, 5.0D, 3.0D, 16.0D, 13.0D, 13.0D));
	private static final VoxelShape SHAPE_SOUTH = Shapes.m_83110_(HUB, Block.m_49796_(3.0D, 5.0D, 11.0D, 13.0D, 13.0D, 16.0D));
	private static final VoxelShape SHAPE_WEST = Shapes.m_83110_(HUB, Block.m_49796_(0.0D, 5.0D, 3.0D, 5.0D, 13.0D, 13.0D));

	public AirshipSpeakerBlock(Properties properties) {
		super(properties);
		// The default state faces north and is not waterlogged.
		this.m_49959_(this.f_49792_.m_61090_()
				.m_61124_(f_54117_, Direction.NORTH)
				.m_61124_(WATERLOGGED, false));
	}

	/** A speaker may only mount on a tagged block, and never on another speaker. */
	public static boolean canAttachTo(BlockState state) {
		return state.m_204336_(BlockTags.f_13039_) && !(state.m_60734_() instanceof AirshipSpeakerBlock);
	}

	/** The block state mimicked by the speaker at this position, or air if there is no speaker there. */
	public static BlockState getMimic(BlockGetter level, BlockPos pos) {
		BlockEntity blockEntity = level.m_7702_(pos);
		if (blockEntity instanceof AirshipSpeakerBlockEntity speaker)
			return speaker.getMimic();
		return Blocks.f_50016_.m_49966_();
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Both properties must be registered here, because setting either one in the constructor
		// or on placement requires them in the state definition.
		builder.m_61104_(f_54117_, WATERLOGGED);
	}

	@Override
	public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
		// The block entity is what holds the mimic state read by getMimic.
		return new AirshipSpeakerBlockEntity(pos, state);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// The fluid type at the placement spot is compared with Fluids.f_76193_ exactly, so any
		// other fluid type leaves the block dry.
		boolean water = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
		// The facing is the opposite of the context's horizontal direction. For example, a context
		// reporting NORTH gives SOUTH, which selects SHAPE_SOUTH with its plate on the z 11 to 16
		// side.
		return this.m_49966_()
				.m_61124_(f_54117_, context.m_8125_().m_122424_())
				.m_61124_(WATERLOGGED, water);
	}

	@NotNull
	@Override
	public FluidState m_5888_(BlockState state) {
		// A waterlogged speaker reports the water fluid state; otherwise the base class decides.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@NotNull
	@Override
	public BlockState m_7417_(@NotNull BlockState state, @NotNull Direction direction, @NotNull BlockState newState,
	                          @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos newPos) {
		// Scheduling a water tick with water's own delay lets the stored water flow after a
		// neighbour change.
		if (state.m_61143_(WATERLOGGED))
			level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));

		// Pass the neighbour update on to the mimicked state and store it if it changed.
		BlockEntity blockEntity = level.m_7702_(pos);
		if (blockEntity instanceof AirshipSpeakerBlockEntity speaker) {
			BlockState mimic = speaker.getMimic();
			// An air mimic means there is nothing to update.
			if (!mimic.m_60795_()) {
				BlockState updatedMimic = mimic.m_60728_(direction, newState, level, pos, newPos);
				// Block states are shared instances, so a changed state is a different object and
				// the identity check is enough to detect a change.
				if (updatedMimic != mimic)
					speaker.setMimic(updatedMimic);
			}
		}

		// The speaker's own state is always returned unchanged; only the mimic reacts to
		// neighbours.
		return state;
	}

	@NotNull
	@Override
	public VoxelShape m_5940_(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos,
	                          @NotNull CollisionContext context) {
		// The mimic's outline shape is taken at this same position and joined with the speaker's
		// own shape.
		VoxelShape shape = shapeFor(state);
		BlockState mimic = getMimic(level, pos);
		if (!mimic.m_60795_())
			shape = Shapes.m_83110_(shape, mimic.m_60808_(level, pos));
		return shape;
	}

	@NotNull
	@Override
	public VoxelShape m_5939_(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos,
	                          @NotNull CollisionContext context) {
		// Collision works like the outline but uses the mimic's collision shape with the given
		// context.
		VoxelShape shape = shapeFor(state);
		BlockState mimic = getMimic(level, pos);
		if (!mimic.m_60795_())
			shape = Shapes.m_83110_(shape, mimic.m_60742_(level, pos, context));
		return shape;
	}

	private static VoxelShape shapeFor(BlockState state) {
		// Any facing not listed falls back to north.
		return switch (state.m_61143_(f_54117_)) {
			case EAST -> SHAPE_EAST;
			case SOUTH -> SHAPE_SOUTH;
			case WEST -> SHAPE_WEST;
			default -> SHAPE_NORTH;
		};
	}

	@Override
	public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player,
	                                   boolean willHarvest, FluidState fluid) {
		// The mimic is read before the block is replaced, since replacing the block removes the
		// block entity that holds it.
		BlockState mimic = getMimic(level, pos);
		m_5707_(level, pos, state, player);
		if (!mimic.m_60795_())
			return level.m_7731_(pos, mimic, level.f_46443_ && !willHarvest ? 11 : 3);
		// Without a mimic, the fluid's block form is placed, so a waterlogged speaker leaves water
		// behind.
		return level.m_7731_(pos, fluid.m_76188_(), level.f_46443_ && !willHarvest ? 11 : 3);
	}

	@NotNull
	@Override
	public BlockState m_6843_(BlockState state, @NotNull Rotation rotation) {
		// Only the facing property turns; waterlogging is kept.
		return state.m_61124_(f_54117_, rotation.m_55954_(state.m_61143_(f_54117_)));
	}

	@NotNull
	@Override
	public BlockState m_6943_(BlockState state, @NotNull Mirror mirror) {
		// The mirror is turned into a rotation of the current facing and applied to the whole
		// state.
		return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_)));
	}
}
