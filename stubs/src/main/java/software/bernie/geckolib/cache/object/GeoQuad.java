/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.cache.object.GeoQuad, written from Legendary Additions' callers. */
package software.bernie.geckolib.cache.object;

import org.joml.Vector3f;

/** One face of a cube: its corners and facing normal. */
public record GeoQuad(GeoVertex[] vertices, Vector3f normal) {
}
