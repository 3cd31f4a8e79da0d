/*
 * Gives GeckoLib fixed model, texture and animation locations for the held dandelion umbrella.
 * Each method ignores the animatable passed in, so every DandelionUmbrella instance looks the
 * same.
 */
package dorlevia.legendary_additions.client.render;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoObjectRenderer;

/**
 * Standalone GeckoLib object renderer for the held dandelion umbrella.
 */
public class DandelionUmbrellaRenderer extends GeoObjectRenderer<DandelionUmbrella> {
    public DandelionUmbrellaRenderer() {
        super(new GeoModel<DandelionUmbrella>() {
            @Override
            public ResourceLocation getModelResource(DandelionUmbrella animatable) {
                return new ResourceLocation("legendary_additions", "geo/entity/dandelion_umbrella.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(DandelionUmbrella animatable) {
                // The texture is the dandelion plant's entity texture, not a file named after the
                // umbrella, so both share one image.
                return new ResourceLocation("legendary_additions", "textures/entity/dandelion_plant.png");
            }

            @Override
            public ResourceLocation getAnimationResource(DandelionUmbrella animatable) {
                return new ResourceLocation("legendary_additions", "animations/entity/dandelion_umbrella.animation.json");
            }
        });
    }
}
