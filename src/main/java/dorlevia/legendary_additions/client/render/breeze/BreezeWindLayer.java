/*
 * Draws a second breeze model, baked from the wind layer definition, over the body with a texture
 * that scrolls sideways over time. Each frame the wind model gets the same animation inputs as the
 * body and is then drawn into the breeze wind render type.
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

import dorlevia.legendary_additions.entities.breeze.BreezeEntity;

public class BreezeWindLayer extends RenderLayer<BreezeEntity, BreezeModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("legendary_additions", "textures/entity/breeze/breeze_wind.png");
    private final BreezeModel model;


    public BreezeWindLayer(RenderLayerParent<BreezeEntity, BreezeModel> parent, EntityRendererProvider.Context pContext) {
        super(parent);
        this.model = new BreezeModel(pContext.m_174023_(BreezeModel.WIND_LAYER));
    }

    @Override
    public void m_6494_(PoseStack stack, MultiBufferSource buffer, int packedLight, BreezeEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The offset grows by 0.02 per tick and wraps at 1 through the remainder, so one full
        // scroll takes 50 ticks; for example, ageInTicks 60 gives 1.2 % 1 = 0.2.
        float xOffset = ageInTicks * 0.02f % 1.0f;
        VertexConsumer vertexconsumer = buffer.m_6299_(BreezeRenderTypes.breezeWind(TEXTURE, xOffset, 0f));
        // Posing must come before drawing, because this separate model instance does not share the
        // parent model's pose.
        this.model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // White color at full alpha leaves the texture's colors unchanged.
        this.model.m_7695_(stack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
