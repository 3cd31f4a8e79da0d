/*
 * Draws the plant through GeckoLib, using an inline model that points to fixed geometry, texture
 * and animation files under the legendary_additions namespace. The animation file must contain the
 * idle_full, idle_solo and idle_none loops that the block entity asks for by name.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * GeckoLib renderer that plays the dandelion plant animation on the block.
 */
public class DandelionPlantBlockEntityRenderer extends GeoBlockRenderer<DandelionPlantBlockEntity> {

    public DandelionPlantBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        // Every plant gets the same three resources, so plants differ only in which animation loop
        // is playing.
        super(new GeoModel<DandelionPlantBlockEntity>() {
            @Override
            public ResourceLocation getModelResource(DandelionPlantBlockEntity animatable) {
                return new ResourceLocation("legendary_additions", "geo/entity/dandelion_plant.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(DandelionPlantBlockEntity animatable) {
                return new ResourceLocation("legendary_additions", "textures/entity/dandelion_plant.png");
            }

            @Override
            public ResourceLocation getAnimationResource(DandelionPlantBlockEntity animatable) {
                return new ResourceLocation("legendary_additions", "animations/entity/dandelion_plant.animation.json");
            }
        });
    }

    @Override
    public RenderType getRenderType(DandelionPlantBlockEntity animatable, ResourceLocation texture,
                                    @Nullable MultiBufferSource bufferSource, float partialTick) {
        // bufferSource and partialTick are ignored; the render type depends only on the texture
        // passed in.
        return RenderType.m_110458_(texture);
    }
}
