/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.model.GeoModel, written from Legendary Additions' callers. */
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Names the geometry, texture and animation files of an animatable. */
public abstract class GeoModel<T extends GeoAnimatable> {
    private static final java.util.Map<ResourceLocation, software.bernie.geckolib.cache.object.BakedGeoModel> BAKED = new java.util.concurrent.ConcurrentHashMap<>();
    private final software.bernie.geckolib.core.animation.AnimationProcessor<T> processor = new software.bernie.geckolib.core.animation.AnimationProcessor<>();

    /**
     * getBakedModel: the baked model of a geo file, made once per file; the stand-in reads no
     * geometry, so its models have no bones.
     */
    public software.bernie.geckolib.cache.object.BakedGeoModel getBakedModel(ResourceLocation location) {
        software.bernie.geckolib.cache.object.BakedGeoModel model = BAKED.computeIfAbsent(location,
                l -> new software.bernie.geckolib.cache.object.BakedGeoModel(java.util.List.of()));
        processor.setActiveModel(model);
        return model;
    }

    public software.bernie.geckolib.core.animation.AnimationProcessor<T> getAnimationProcessor() {
        return processor;
    }

    /** Poses bones after the animations each pass. */
    public void setCustomAnimations(T animatable, long instanceId, software.bernie.geckolib.core.animation.AnimationState<T> animationState) {
    }

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);
}
