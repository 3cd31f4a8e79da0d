/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.core.keyframe.event.ParticleKeyframeEvent, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.event.data.ParticleKeyframeData;

/** A particle keyframe reached by a playing animation. */
public class ParticleKeyframeEvent<T extends GeoAnimatable> {
    private final T animatable;
    private final ParticleKeyframeData keyframeData;

    public ParticleKeyframeEvent(T animatable, ParticleKeyframeData keyframeData) {
        this.animatable = animatable;
        this.keyframeData = keyframeData;
    }

    public T getAnimatable() {
        return animatable;
    }

    public ParticleKeyframeData getKeyframeData() {
        return keyframeData;
    }
}
