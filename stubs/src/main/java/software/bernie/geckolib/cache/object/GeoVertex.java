/* Stand-in for GeckoLib 4's software.bernie.geckolib.cache.object.GeoVertex, written from Legendary Additions' callers. */
package software.bernie.geckolib.cache.object;

public class GeoVertex {
}
