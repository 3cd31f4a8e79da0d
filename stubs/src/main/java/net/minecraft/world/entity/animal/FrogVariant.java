/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.FrogVariant (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.animal;

import net.minecraft.resources.ResourceLocation;

public record FrogVariant(ResourceLocation texture) {
    /** TEMPERATE */
    public static final FrogVariant f_218185_ = new FrogVariant(new ResourceLocation("textures/entity/frog/temperate_frog.png"));
    /** WARM */
    public static final FrogVariant f_218186_ = new FrogVariant(new ResourceLocation("textures/entity/frog/warm_frog.png"));
    /** COLD */
    public static final FrogVariant f_218187_ = new FrogVariant(new ResourceLocation("textures/entity/frog/cold_frog.png"));
}
