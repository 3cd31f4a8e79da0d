/*
 * Points GeckoLib at the geometry, texture and animation files for the wooden armor, all under the
 * legendary_additions namespace.
 */
package dorlevia.legendary_additions.client.armor;

import net.minecraft.resources.ResourceLocation;

import dorlevia.legendary_additions.items.armor.WoodenArmorItem;

import software.bernie.geckolib.model.GeoModel;

public class WoodenArmorModel extends GeoModel<WoodenArmorItem> {
    /**
     * The animatable argument is ignored, so every wooden armor item shares one model file, and
     * the texture and animation getters below work the same way.
     */
    @Override
    public ResourceLocation getModelResource(WoodenArmorItem animatable) {
        return new ResourceLocation("legendary_additions", "geo/armor/wooden_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WoodenArmorItem animatable) {
        return new ResourceLocation("legendary_additions", "textures/armor/wooden_armor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WoodenArmorItem animatable) {
        return new ResourceLocation("legendary_additions", "animations/armor/wooden_armor.animation.json");
    }
}
