/* Stand-in for Minecraft 1.20.1's net.minecraft.client.model.PlayerModel (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** The player model's parts: head, hat, arms, legs and their overlay layers. */
public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
    /** renderToBuffer: drawing does nothing in the stand-in. */
    @Override
    public void m_7695_(com.mojang.blaze3d.vertex.PoseStack poseStack, com.mojang.blaze3d.vertex.VertexConsumer buffer, int packedLight,
            int packedOverlay, float red, float green, float blue, float alpha) {
    }

    /** translateToHand: moves the pose to the arm's pivot. */
    public void m_6002_(net.minecraft.world.entity.HumanoidArm arm, com.mojang.blaze3d.vertex.PoseStack poseStack) {
        ModelPart part = arm == net.minecraft.world.entity.HumanoidArm.RIGHT ? f_102811_ : f_102812_;
        poseStack.m_252880_(part.f_104200_ / 16.0F, part.f_104201_ / 16.0F, part.f_104202_ / 16.0F);
    }

    public final ModelPart f_102808_ = new ModelPart();
    public final ModelPart f_102809_ = new ModelPart();
    public final ModelPart f_102811_ = new ModelPart();
    public final ModelPart f_102812_ = new ModelPart();
    public final ModelPart f_102813_ = new ModelPart();
    public final ModelPart f_102814_ = new ModelPart();
    public final ModelPart f_103374_ = new ModelPart();
    public final ModelPart f_103375_ = new ModelPart();
    public final ModelPart f_103376_ = new ModelPart();
    public final ModelPart f_103377_ = new ModelPart();

    /** setupAnim; no animation is computed here. */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}
