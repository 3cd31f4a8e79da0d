/* Stand-in for GeckoLib 4's software.bernie.geckolib.model.GeoModel, written from Legendary Additions' callers. */
package software.bernie.geckolib.model;

public class GeoModel<T> {
}
