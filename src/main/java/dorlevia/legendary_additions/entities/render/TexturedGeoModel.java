package dorlevia.legendary_additions.entities.render;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * A TrackingGeoModel whose texture is fixed at construction and returned for every animatable,
 * instead of the default lookup.
 */
public class TexturedGeoModel<T extends GeoAnimatable> extends TrackingGeoModel<T> {
    private final ResourceLocation texture;

    /**
     * @param assetSubpath the subpath for the geo model
     * @param texture      the texture map for this model
     */
    public TexturedGeoModel(ResourceLocation assetSubpath, ResourceLocation texture) {
        super(assetSubpath);
        this.texture = texture;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return this.texture;
    }
}
