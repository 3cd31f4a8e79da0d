/*
 * Renders the breeze mob with its body model, one fixed texture and a 0.5 shadow radius. The
 * constructor adds the wind layer and then the eyes layer, and they draw in that order after the
 * body.
 */
package dorlevia.legendary_additions.client.render.breeze;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import dorlevia.legendary_additions.entities.breeze.BreezeEntity;

public class BreezeRenderer extends MobRenderer<BreezeEntity, BreezeModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("legendary_additions", "textures/entity/breeze/breeze.png");

    public BreezeRenderer(EntityRendererProvider.Context context) {
        super(context, new BreezeModel(context.m_174023_(BreezeModel.BODY_LAYER)), 0.5f);
        m_115326_(new BreezeWindLayer(this, context));
        m_115326_(new BreezeEyesLayer(this, context));
    }

    /**
     * Every breeze uses the same texture, whatever the entity's state.
     */
    @Override
    public ResourceLocation m_5478_(BreezeEntity entity) {
        return TEXTURE;
    }
}
