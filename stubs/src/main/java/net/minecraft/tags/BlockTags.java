/* Stand-in for Minecraft 1.20.1's net.minecraft.tags.BlockTags (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    /** FENCES */
    public static final TagKey<Block> f_13039_ = create("fences");
    /** LOGS */
    public static final TagKey<Block> f_13106_ = create("logs");
    /** PLANKS */
    public static final TagKey<Block> f_13090_ = create("planks");
    /** DIRT */
    public static final TagKey<Block> f_144274_ = create("dirt");
    /** WALLS */
    public static final TagKey<Block> f_13032_ = create("walls");
    /** CLIMBABLE */
    public static final TagKey<Block> f_13082_ = create("climbable");
    /** FENCE_GATES */
    public static final TagKey<Block> f_13055_ = create("fence_gates");

    /** WOODEN_DOORS */
    public static final TagKey<Block> f_13095_ = create("wooden_doors");
    /** WOODEN_TRAPDOORS */
    public static final TagKey<Block> f_13102_ = create("wooden_trapdoors");

    private static TagKey<Block> create(String name) {
        // Tag contents come from classpath JSON through this stub's TagKey, not from loaded data
        // packs as in Minecraft.
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", name));
    }
}
