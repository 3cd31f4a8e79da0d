/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.cache.object.GeoVertex, written from Legendary Additions' callers. */
package software.bernie.geckolib.cache.object;

import org.joml.Vector3f;

public record GeoVertex(Vector3f position, float texU, float texV) {
}
