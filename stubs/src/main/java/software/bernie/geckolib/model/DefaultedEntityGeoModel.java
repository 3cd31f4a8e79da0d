/* Stand-in for GeckoLib 4's software.bernie.geckolib.model.DefaultedEntityGeoModel, written from Legendary Additions' callers. */
package software.bernie.geckolib.model;

public class DefaultedEntityGeoModel<T> {
}
