/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.util.GeckoLibUtil, written from Legendary Additions' callers. */
package software.bernie.geckolib.util;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable);
    }
}
