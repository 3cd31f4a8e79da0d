/* Stand-in for GeckoLib 4's software.bernie.geckolib.renderer.GeoBlockRenderer, written from Legendary Additions' callers. */
package software.bernie.geckolib.renderer;

public class GeoBlockRenderer<T> {
}
