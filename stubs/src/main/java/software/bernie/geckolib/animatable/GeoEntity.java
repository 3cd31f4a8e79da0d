/* Stand-in for GeckoLib 4's software.bernie.geckolib.animatable.GeoEntity, written from Legendary Additions' callers. */
package software.bernie.geckolib.animatable;

public interface GeoEntity {
}
