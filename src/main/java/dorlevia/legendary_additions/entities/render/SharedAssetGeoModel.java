package dorlevia.legendary_additions.entities.render;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * A {@link TexturedGeoModel} that uses a separately given animation file, which can be shared with other models.
 */
public class SharedAssetGeoModel<T extends GeoAnimatable> extends TexturedGeoModel<T> {
    /**
     * Returned for every animatable, so all models given this location play from one animation
     * file.
     */
    private final ResourceLocation animations;

    /**
     * @param assetSubpath the subpath for the geo model
     * @param texture      the texture map for this model
     * @param animations   the location of a shared animation file to use
     */
    public SharedAssetGeoModel(ResourceLocation assetSubpath, ResourceLocation texture, ResourceLocation animations) {
        super(assetSubpath, texture);
        this.animations = animations;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return this.animations;
    }
}
