/*
 * Renders gear block entities through GeckoLib from fixed geometry, texture and animation files in
 * the legendary_additions block folders. It uses its own view distance and render type.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class GearBlockEntityRenderer extends GeoBlockRenderer<GearBlockEntity> {

    public GearBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        // Every gear gets the same three resources; the animation file must define the turn loop
        // that GearBlockEntity asks for.
        super(new GeoModel<>() {
            @Override
            public ResourceLocation getModelResource(GearBlockEntity animatable) {
                return new ResourceLocation("legendary_additions", "geo/block/gear.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(GearBlockEntity animatable) {
                return new ResourceLocation("legendary_additions", "textures/block/gear.png");
            }

            @Override
            public ResourceLocation getAnimationResource(GearBlockEntity animatable) {
                return new ResourceLocation("legendary_additions", "animations/block/gear.animation.json");
            }
        });
    }

    @Override
    public int m_142163_() {
        // Returns the fixed value 256 for every gear.
        return 256;
    }

    @Override
    public RenderType getRenderType(GearBlockEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Builds the render type with m_110452_ from the model texture, unlike the plant renderer,
        // which uses m_110458_.
        return RenderType.m_110452_(texture);
    }
}
