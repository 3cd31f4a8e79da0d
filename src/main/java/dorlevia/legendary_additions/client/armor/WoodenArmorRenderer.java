/*
 * Renders the wooden armor through GeckoLib, building each renderer around its own new
 * WoodenArmorModel.
 */
package dorlevia.legendary_additions.client.armor;

import dorlevia.legendary_additions.items.armor.WoodenArmorItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class WoodenArmorRenderer extends GeoArmorRenderer<WoodenArmorItem> {

    public WoodenArmorRenderer() {
        super(new WoodenArmorModel());
    }
}
