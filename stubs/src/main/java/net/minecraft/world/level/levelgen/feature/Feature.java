/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.feature.Feature (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

public abstract class Feature<FC> {
    public Feature(Codec<FC> codec) {
    }

    /** place: true if anything was placed */
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
