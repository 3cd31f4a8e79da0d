/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.feature.FeaturePlaceContext (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

/** Where and how a feature is placed. */
public class FeaturePlaceContext<FC> {
    private final WorldGenLevel level;
    private final RandomSource random;
    private final BlockPos origin;
    private final FC config;

    public FeaturePlaceContext(WorldGenLevel level, RandomSource random, BlockPos origin, FC config) {
        this.level = level;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    /** level */
    public WorldGenLevel m_159774_() {
        return level;
    }

    /** random */
    public RandomSource m_225041_() {
        return random;
    }

    /** origin */
    public BlockPos m_159777_() {
        return origin;
    }
}
