/*
 * A small ground plant that may sit on blocks with one tag or on either of two specific blocks.
 * Bonemeal is accepted every time. Each use scatters random variants from the four registered
 * mushroom blocks onto empty nearby spots where they can survive, stopping after six placements or
 * 24 tries, whichever comes first.
 */
package dorlevia.legendary_additions.blocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.registry.BlockRegistry;
import dorlevia.legendary_additions.registry.ItemRegistry;

public class AmethystMushroomBlock extends BushBlock implements BonemealableBlock {
	/**
	 * The box is 14 by 14 sixteenths across and 7 tall, shifted half a pixel off-centre on each
	 * horizontal axis.
	 */
	private static final VoxelShape SHAPE = Block.m_49796_(0.5D, 0.0D, 1.5D, 14.5D, 7.0D, 15.5D);

	/**
	 * This caps the tries per bonemeal use, so at most 24 spots are tested even if fewer than six
	 * succeed.
	 */
	private static final int SPREAD_ATTEMPTS = 24;
	/**
	 * With radius 3, each horizontal offset ranges from -3 to 3.
	 */
	private static final int SPREAD_RADIUS = 3;

	public AmethystMushroomBlock() {
		super(BlockBehaviour.Properties.m_284310_()
				.m_284180_(MapColor.f_283889_)
				.m_60910_()
				.m_60966_()
				.m_60918_(SoundType.f_56740_)
				.m_60955_()
				.m_60988_()
				.m_278166_(PushReaction.DESTROY)
		);
	}

	@Override
	public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
		return SHAPE;
	}

	/** Ground blocks this mushroom can be placed on. */
	@Override
	protected boolean m_6266_(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos) {
		// Any one of the three conditions is enough for the ground.
		return state.m_204336_(BlockTags.f_144274_)
				|| state.m_60713_(Blocks.f_152544_)
				|| state.m_60713_(Blocks.f_50195_);
	}

	/**
	 * A new immutable list of the four registered variants is built on each call.
	 */
	public static List<Block> variants() {
		return List.of(
				BlockRegistry.AMETHYST_MUSHROOM_1.get(),
				BlockRegistry.AMETHYST_MUSHROOM_2.get(),
				BlockRegistry.AMETHYST_MUSHROOM_3.get(),
				BlockRegistry.AMETHYST_MUSHROOM_4.get()
		);
	}

	@Override
	public boolean m_7370_(@NotNull LevelReader level, @NotNull BlockPos pos, @NotNull BlockState state, boolean client) {
		// This is true for any level, position and state.
		return true;
	}

	@Override
	public boolean m_214167_(@NotNull Level level, @NotNull RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
		// This is true for every call, so a bonemeal use never fails here.
		return true;
	}

	@Override
	public void m_214148_(@NotNull ServerLevel level, @NotNull RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
		// Try random nearby spots and place up to six random variants where they survive.
		List<Block> variants = variants();
		int placed = 0;

		// The loop ends at whichever limit is reached first: 24 attempts or 6 placements.
		for (int attempt = 0; attempt < SPREAD_ATTEMPTS && placed < 6; attempt++) {
			// The bound SPREAD_RADIUS * 2 + 1 is 7, so x and z get values 0 to 6 minus 3, which is
			// -3 to 3. The vertical offset is -1 to 1. That gives a 7 by 3 by 7 box that includes
			// pos itself.
			BlockPos target = pos.m_7918_(
					random.m_188503_(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS,
					random.m_188503_(3) - 1,
					random.m_188503_(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS
			);

			// Targets that are not empty are skipped, which also skips pos because this mushroom
			// occupies it.
			if (!level.m_46859_(target))
				continue;

			// Each attempt picks one of the four variants uniformly, so neighbouring placements
			// can differ.
			BlockState candidate = variants.get(random.m_188503_(variants.size())).m_49966_();
			// The chosen variant's own survival check at the target decides whether it can stay
			// there.
			if (!candidate.m_60710_(level, target))
				continue;

			// A placement only counts once it has passed both checks.
			level.m_7731_(target, candidate, 3);
			placed++;
		}
	}

	@Override
	public @NotNull ItemStack m_7397_(@NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull BlockState state) {
		// Every variant gives the same amethyst mushroom item.
		return new ItemStack(ItemRegistry.AMETHYST_MUSHROOM_ITEM.get());
	}
}
