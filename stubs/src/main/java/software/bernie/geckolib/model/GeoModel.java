/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.model.GeoModel, written from Legendary Additions' callers. */
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Names the geometry, texture and animation files of an animatable. */
public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);
}
