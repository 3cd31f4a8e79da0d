/*
 * Draws the wind charge projectile as a model centered on the entity's height. Its texture scrolls
 * with the entity's age through an offset render type. Afterwards the base entity renderer adds
 * its usual extras, such as the name tag.
 */
package dorlevia.legendary_additions.client.render.breeze;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import dorlevia.legendary_additions.entities.breeze.WindChargeEntity;

public class WindChargeRenderer extends EntityRenderer<WindChargeEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("legendary_additions", "textures/entity/wind_charge.png");

    private final WindChargeModel model;

    public WindChargeRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new WindChargeModel(pContext.m_174023_(WindChargeModel.LAYER));
    }

    @Override
    public void m_7392_(WindChargeEntity entity, float yaw, float partialTick, PoseStack stack, MultiBufferSource buffer, int packedLight) {
        // Adding partialTick to the whole-tick age smooths both the scroll and the model animation
        // between ticks.
        float ageInTicks = entity.f_19797_ + partialTick;
        // Scrolls at 0.03 per tick and wraps about every 33.3 ticks; for example, age 40 gives 1.2
        // % 1 = 0.2.
        float xOffset = ageInTicks * 0.03f % 1.0f;

        stack.m_85836_();
        // Lifts the origin by half the entity's height, so the model is centered on the bounding
        // box instead of resting at the entity's feet.
        stack.m_85837_(0.0, entity.m_20206_() / 2.0, 0.0);
        model.m_6973_(entity, 0f, 0f, ageInTicks, 0f, 0f);
        // The scroll goes into the render type as a texture offset rather than into the pose.
        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110436_(TEXTURE, xOffset, 0f));
        model.m_7695_(stack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        stack.m_85849_();
        // The super call comes after the pose stack is restored, so the base renderer works from
        // the unshifted origin.
        super.m_7392_(entity, yaw, partialTick, stack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(WindChargeEntity entity) {
        return TEXTURE;
    }
}
