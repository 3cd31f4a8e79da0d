/* Stand-in for GeckoLib 4's software.bernie.geckolib.animatable.GeoBlockEntity, written from Legendary Additions' callers. */
package software.bernie.geckolib.animatable;

public interface GeoBlockEntity {
}
