/*
 * Renders the obelisk block entity with GeckoLib through an inline GeoModel that maps every
 * obelisk to one fixed model, one texture and one animation file in the legendary_additions
 * namespace. getRenderType builds its render type from the texture it is given and does not use
 * the buffer source or the partial tick.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ObeliskBlockEntityRenderer extends GeoBlockRenderer<ObeliskBlockEntity> {
    public ObeliskBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        // The anonymous model ignores its ObeliskBlockEntity argument, so all obelisks share the
        // same three resources whatever their state.
        super(new GeoModel<ObeliskBlockEntity>() {
            @Override
            public ResourceLocation getModelResource(ObeliskBlockEntity obeliskBlockEntity) {
                return new ResourceLocation("legendary_additions", "geo/block/obelisk.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(ObeliskBlockEntity obeliskBlockEntity) {
                return new ResourceLocation("legendary_additions", "textures/block/obelisk.png");
            }

            @Override
            public ResourceLocation getAnimationResource(ObeliskBlockEntity obeliskBlockEntity) {
                // This animation file must define the "click" and "idle" names that
                // ObeliskBlockEntity's controller requests.
                return new ResourceLocation("legendary_additions", "animations/block/obelisk.animation.json");
            }
        });
    }

    @Override
    public RenderType getRenderType(ObeliskBlockEntity animatable, ResourceLocation texture,
                                    @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110452_(texture);
    }
}
