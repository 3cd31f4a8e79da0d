/* Stand-in for GeckoLib 4's software.bernie.geckolib.core.animatable.GeoAnimatable, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.animatable;

public class GeoAnimatable {
}
