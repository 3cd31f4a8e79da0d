/* Stand-in for GeckoLib 4's software.bernie.geckolib.animatable.GeoItem, written from Legendary Additions' callers. */
package software.bernie.geckolib.animatable;

public interface GeoItem {
}
