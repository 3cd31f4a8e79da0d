/* Stand-in for GeckoLib 4's software.bernie.geckolib.cache.object.GeoBone, written from Legendary Additions' callers. */
package software.bernie.geckolib.cache.object;

public class GeoBone {
}
