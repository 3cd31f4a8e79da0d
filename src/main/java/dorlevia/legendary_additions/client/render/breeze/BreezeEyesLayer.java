/*
 * Renders the breeze's eyes in a second pass over the body, using a model instance of its own.
 * That instance is baked from EYES_LAYER, where only the eyes part has a box, so drawing the whole
 * tree emits just the eyes. Posing it each frame with the same inputs the body gets keeps the eyes
 * on the head, because the eyes part hangs from the head part.
 */
package dorlevia.legendary_additions.client.render.breeze;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import dorlevia.legendary_additions.client.render.LegendaryRenderTypes;
import dorlevia.legendary_additions.entities.breeze.BreezeEntity;

/**
 * Draws the breeze's eyes at full brightness, posed like the body.
 */
public class BreezeEyesLayer extends RenderLayer<BreezeEntity, BreezeModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("legendary_additions", "textures/entity/breeze/breeze_eyes.png");
    private final BreezeModel model;

    public BreezeEyesLayer(RenderLayerParent<BreezeEntity, BreezeModel> parent, EntityRendererProvider.Context pContext) {
        super(parent);
        this.model = new BreezeModel(pContext.m_174023_(BreezeModel.EYES_LAYER));
    }

    @Override
    public void m_6494_(PoseStack stack, MultiBufferSource buffer, int packedLight, BreezeEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // 15728640 is full sky light with no block light; the emissive render type makes the eyes glow.
        VertexConsumer vertexconsumer = buffer.m_6299_(LegendaryRenderTypes.entityAdditiveEmissive(TEXTURE));
        // No other code sets the angles on this separate model, so this call must come before the
        // draw or the eyes stay in their rest pose.
        this.model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        this.model.m_7695_(stack, vertexconsumer, 15728640, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
