/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.model.DefaultedEntityGeoModel, written from Legendary Additions' callers. */
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** A model whose files follow the entity layout: geo/entity/x.geo.json, animations/entity/x.animation.json, textures/entity/x.png. */
public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model;
    private final ResourceLocation animations;
    private final ResourceLocation texture;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
        this.model = new ResourceLocation(assetSubpath.m_135827_(), "geo/entity/" + assetSubpath.m_135815_() + ".geo.json");
        this.animations = new ResourceLocation(assetSubpath.m_135827_(), "animations/entity/" + assetSubpath.m_135815_() + ".animation.json");
        this.texture = new ResourceLocation(assetSubpath.m_135827_(), "textures/entity/" + assetSubpath.m_135815_() + ".png");
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animations;
    }
}
