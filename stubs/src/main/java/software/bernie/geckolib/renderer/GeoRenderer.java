/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.renderer.GeoRenderer, written from Legendary Additions' callers. */
package software.bernie.geckolib.renderer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** A renderer of GeckoLib models (drawing does nothing here). */
public interface GeoRenderer<T extends GeoAnimatable> {
    /** The render type for the model's texture: entity cutout without culling by default. */
    default RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }
}
