/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.animatable.GeoItem, written from Legendary Additions' callers. */
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** An animated item: its clock is the render clock, which stands still in the stand-in. */
public interface GeoItem extends GeoAnimatable {
    @Override
    default double getTick(Object itemStack) {
        return 0;
    }
}
