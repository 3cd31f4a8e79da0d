/*
 * Scatters amethyst bark mushrooms around the feature's origin. Each of a fixed number of tries
 * picks a random nearby position and skips it if the level check on that position fails. Otherwise
 * it picks a random horizontal facing and places the mushroom with that facing only when the block
 * behind it passes AmethystBarkMushroomBlock.isSupport.
 */
package dorlevia.legendary_additions.world.features;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.blocks.AmethystBarkMushroomBlock;
import dorlevia.legendary_additions.registry.BlockRegistry;

public class AmethystBarkMushroomFeature extends Feature<NoneFeatureConfiguration> {
    private static final int ATTEMPTS = 48;
    private static final int RADIUS = 6;
    private static final int HEIGHT = 8;

    public AmethystBarkMushroomFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(@NotNull FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        boolean placed = false;

        for (int i = 0; i < ATTEMPTS; i++) {
            // A draw of 0 to 12 from the bound RADIUS * 2 + 1 = 13, minus RADIUS, gives an offset
            // of -6 to 6 on each horizontal axis, centred on the origin.
            BlockPos pos = origin.m_7918_(
                    random.m_188503_(RADIUS * 2 + 1) - RADIUS,
                    random.m_188503_(HEIGHT),
                    random.m_188503_(RADIUS * 2 + 1) - RADIUS);
            if (!level.m_46859_(pos)) {
                continue;
            }
            // The mushroom faces away from the block it grows on
            Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
            // The support is the neighbour on the side opposite the facing.
            BlockState support = level.m_8055_(pos.m_121945_(facing.m_122424_()));
            if (AmethystBarkMushroomBlock.isSupport(support)) {
                level.m_7731_(pos, BlockRegistry.AMETHYST_BARK_MUSHROOM.get().m_49966_()
                        .m_61124_(AmethystBarkMushroomBlock.f_54117_, facing), 2);
                placed = true;
            }
        }

        // True if at least one try placed a block. False when every try was skipped or lacked
        // support.
        return placed;
    }
}
