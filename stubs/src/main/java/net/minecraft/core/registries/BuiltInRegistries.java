/* Stand-in for Minecraft 1.20.1's net.minecraft.core.registries.BuiltInRegistries (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** The game's registries, read through Forge's registries of the same content. */
public class BuiltInRegistries {
    /** BLOCK */
    public static final Registry<Block> f_256975_ = of(ForgeRegistries.BLOCKS);
    /** ITEM */
    public static final Registry<Item> f_257033_ = of(ForgeRegistries.ITEMS);
    /** PARTICLE_TYPE */
    public static final Registry<ParticleType<?>> f_257034_ = of(ForgeRegistries.PARTICLE_TYPES);

    private static <T> Registry<T> of(IForgeRegistry<T> forge) {
        return new Registry<>() {
            @Override
            public ResourceLocation m_7981_(T value) {
                return forge.getKey(value);
            }

            @Override
            public T m_7745_(ResourceLocation id) {
                return forge.getValue(id);
            }
        };
    }
}
