/* Stand-in for GeckoLib 4's software.bernie.geckolib.renderer.GeoItemRenderer, written from Legendary Additions' callers. */
package software.bernie.geckolib.renderer;

public class GeoItemRenderer<T> {
}
