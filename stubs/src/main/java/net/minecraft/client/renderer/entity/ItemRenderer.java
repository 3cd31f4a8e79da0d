/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.ItemRenderer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Draws items (drawing does nothing here). */
public class ItemRenderer {
    /** render: an item with a given baked model. */
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight, int packedOverlay, net.minecraft.client.resources.model.BakedModel model) {
    }

    /** renderStatic */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack,
            MultiBufferSource buffer, Level level, int seed) {
    }
}
