/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.core.animation.AnimationProcessor, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** The bones of the model being animated, by name. */
public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new HashMap<>();

    /** Makes the bones of a baked model the ones animated. */
    public void setActiveModel(software.bernie.geckolib.cache.object.BakedGeoModel model) {
        bones.clear();
        model.topLevelBones().forEach(this::add);
    }

    private void add(software.bernie.geckolib.cache.object.GeoBone bone) {
        bones.put(bone.getName(), bone);
        bone.getChildBones().forEach(this::add);
    }

    /** getBone: null when the model has no bone of that name. */
    public CoreGeoBone getBone(String name) {
        return bones.get(name);
    }
}
