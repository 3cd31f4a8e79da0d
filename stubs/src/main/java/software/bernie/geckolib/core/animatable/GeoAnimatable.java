/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.core.animatable.GeoAnimatable, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

/** Something GeckoLib animates. */
public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The animation clock of this object, in ticks. */
    double getTick(Object object);
}
