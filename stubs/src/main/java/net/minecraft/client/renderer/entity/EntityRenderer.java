/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRenderer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity (drawing does nothing here). */
public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** render: draws the name tag when shown (drawing does nothing here). */
    public void m_7392_(T entity, float entityYaw, float partialTick, com.mojang.blaze3d.vertex.PoseStack poseStack,
            net.minecraft.client.renderer.MultiBufferSource buffer, int packedLight) {
    }

    /** shouldShowName */
    protected boolean m_6512_(T entity) {
        return false;
    }

    /** shouldRender: no view culling here. */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
