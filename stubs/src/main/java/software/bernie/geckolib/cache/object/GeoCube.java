/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.cache.object.GeoCube, written from Legendary Additions' callers. */
package software.bernie.geckolib.cache.object;

import net.minecraft.world.phys.Vec3;

/** A cube of a bone: its faces and its size (negative on a mirrored axis). */
public record GeoCube(GeoQuad[] quads, Vec3 size) {
}
