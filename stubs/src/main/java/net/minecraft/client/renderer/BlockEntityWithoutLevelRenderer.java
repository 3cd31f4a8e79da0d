/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer;

/** Draws items with custom renderers (drawing does nothing here). */
public class BlockEntityWithoutLevelRenderer {
    /** renderByItem */
    public void m_108829_(net.minecraft.world.item.ItemStack stack, net.minecraft.world.item.ItemDisplayContext displayContext,
            com.mojang.blaze3d.vertex.PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
    }
}
