/*
 * Adds a GeckoLib render layer that draws an already baked model a second time with a glow
 * texture. On each call it builds an additive emissive render type from the stored glowmask and
 * takes a buffer for it from the buffer source. It then has the owning renderer redraw the model
 * with fixed light, fixed overlay and full white colour. The incoming renderType, buffer, light
 * and overlay arguments are not used.
 */
package dorlevia.legendary_additions.entities.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import dorlevia.legendary_additions.client.render.LegendaryRenderTypes;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GlowmaskGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    private final ResourceLocation glowmask;

    public GlowmaskGeoLayer(GeoRenderer<T> renderer, ResourceLocation glowmask) {
        super(renderer);
        this.glowmask = glowmask;
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int
                               packedLight, int packedOverlay) {
        // This is built on every call, and the buffer passed to reRender must be fetched for this
        // same type so the vertices go into the emissive pass.
        RenderType emissive = LegendaryRenderTypes.entityAdditiveEmissive(this.glowmask);

        // Re-render at full brightness with the additive emissive glowmask texture
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissive,
                bufferSource.m_6299_(emissive), partialTick, 15728640, OverlayTexture.f_118083_,
                1, 1, 1, 1);
    }
}
