/*
 * Renders the bell entity through GeckoLib, using an inline model that always resolves the same
 * geometry, texture and animation files under the mod's namespace. The constructor zeroes an
 * inherited field once the superclass is set up. getRenderType builds its render type from the
 * texture passed in instead of using the parent's default.
 */
package dorlevia.legendary_additions.entities.render;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import dorlevia.legendary_additions.entities.BellOfSorrowEntity;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BellOfSorrowEntityRenderer extends GeoEntityRenderer<BellOfSorrowEntity> {
    public BellOfSorrowEntityRenderer(EntityRendererProvider.Context context) {
        // The anonymous model ignores its animatable argument, so every bell instance shares one
        // geometry, texture and animation set.
        super(context, new GeoModel<BellOfSorrowEntity>() {
            @Override
            public ResourceLocation getModelResource(BellOfSorrowEntity animatable) {
                return new ResourceLocation("legendary_additions", "geo/entity/bell_of_sorrow.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(BellOfSorrowEntity animatable) {
                return new ResourceLocation("legendary_additions", "textures/entity/bell_of_sorrow.png");
            }

            @Override
            public ResourceLocation getAnimationResource(BellOfSorrowEntity animatable) {
                return new ResourceLocation("legendary_additions", "animations/entity/bell_of_sorrow.animation.json");
            }
        });
        // This runs after super returns, so it replaces whatever value the parent constructor
        // stored.
        this.f_114477_ = 0f;
    }

    @Override
    public RenderType getRenderType(BellOfSorrowEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110452_(texture);
    }
}
