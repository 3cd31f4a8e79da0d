/* Stand-in for GeckoLib 4's software.bernie.geckolib.renderer.layer.GeoRenderLayer, written from Legendary Additions' callers. */
package software.bernie.geckolib.renderer.layer;

public class GeoRenderLayer<T> {
}
