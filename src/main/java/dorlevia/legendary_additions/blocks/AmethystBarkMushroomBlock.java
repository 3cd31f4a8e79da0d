/*
 * A flat mushroom that grows on the side of a supporting block and faces away from it. Its shape
 * sits against the support side. It requires a support block carrying either of two tags, and it
 * becomes air when the block on that side can no longer hold it. Picking it gives the shared
 * amethyst mushroom item.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.registry.ItemRegistry;

public class AmethystBarkMushroomBlock extends HorizontalDirectionalBlock {
	// Each shape sits flush against the supporting block behind it.
	private static final VoxelShape SOUTH = Block.m_49796_(1.0D,  1.0D, 0.0D,  15.0D, 13.0D,  7.0D);
	/**
	 * When facing NORTH, the support is to the south, so the box spans z 9 to 16 and touches the
	 * south face. SOUTH, WEST and EAST follow the same rule.
	 */
	private static final VoxelShape NORTH = Block.m_49796_(1.0D,  1.0D, 9.0D,  15.0D, 13.0D, 16.0D);
	private static final VoxelShape WEST =  Block.m_49796_(9.0D,  1.0D, 1.0D,  16.0D, 13.0D, 15.0D);
	private static final VoxelShape EAST =  Block.m_49796_(0.0D,  1.0D, 1.0D,   7.0D, 13.0D, 15.0D);

	public AmethystBarkMushroomBlock() {
		super(BlockBehaviour.Properties.m_284310_()
				.m_284180_(MapColor.f_283889_)
				.m_60910_()
				.m_60966_()
				.m_60918_(SoundType.f_56740_)
				.m_60955_()
				.m_278166_(PushReaction.DESTROY)
		);
		// The default facing is SOUTH, which puts the default support to the north.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.SOUTH));
	}

	@Override
	protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
		builder.m_61104_(f_54117_);
	}

	@Override
	public @NotNull VoxelShape m_5940_(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
		// SOUTH and any unlisted facing use the SOUTH box.
		return switch (state.m_61143_(f_54117_)) {
			case NORTH -> NORTH;
			case WEST -> WEST;
			case EAST -> EAST;
			default -> SOUTH;
		};
	}

	public static boolean isSupport(BlockState state) {
		// A state qualifies if it carries either tag.
		return state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13090_);
	}

	@Override
	public boolean m_7898_(BlockState state, @NotNull LevelReader level, @NotNull BlockPos pos) {
		// The support sits on the side opposite the facing.
		Direction supportSide = state.m_61143_(f_54117_).m_122424_();
		// For example, a mushroom facing EAST checks the block at pos offset one step WEST.
		return isSupport(level.m_8055_(pos.m_121945_(supportSide)));
	}

	@Override
	public @NotNull BlockState m_7417_(BlockState state, @NotNull Direction direction, @NotNull BlockState neighbour,
									   @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighbourPos) {
		// Only an update from the support side is acted on. If survival fails there, the mushroom
		// becomes air; updates from other sides leave it as it is.
		if (direction == state.m_61143_(f_54117_).m_122424_() && !state.m_60710_(level, pos))
			return Blocks.f_50016_.m_49966_();
		return state;
	}

	@Override
	public @NotNull ItemStack m_7397_(@NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull BlockState state) {
		// Every facing returns a new stack of the same amethyst mushroom item.
		return new ItemStack(ItemRegistry.AMETHYST_MUSHROOM_ITEM.get());
	}
}
