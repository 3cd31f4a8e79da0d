/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/** The empty configuration; its codec reads any input as the one instance. */
public class NoneFeatureConfiguration {
    private static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();

    /** CODEC */
    public static final Codec<NoneFeatureConfiguration> f_67815_ = new Codec<>() {
        @Override
        public <T> DataResult<NoneFeatureConfiguration> parse(DynamicOps<T> ops, T input) {
            return DataResult.success(INSTANCE);
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, NoneFeatureConfiguration input) {
            return DataResult.error(() -> "The stand-in writes no feature configurations");
        }
    };
}
