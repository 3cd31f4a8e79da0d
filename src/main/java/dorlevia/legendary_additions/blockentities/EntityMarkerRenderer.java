/*
 * Draws a marker on the client only when the local player passes the m_7500_ or m_5833_ check, so
 * other players see nothing from this renderer. It places the marker block's item at the centre of
 * the block and draws it with a fixed light argument.
 */
package dorlevia.legendary_additions.blockentities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import dorlevia.legendary_additions.registry.BlockRegistry;

/**
 * Renders the marker block's item model at full brightness for players in
 * creative or spectator mode.
 */
public class EntityMarkerRenderer implements BlockEntityRenderer<EntityMarkerBlockEntity> {

    public EntityMarkerRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(EntityMarkerBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Player player = Minecraft.m_91087_().f_91074_;
        // A null local player also skips drawing.
        if (player == null || !(player.m_7500_() || player.m_5833_())) return;

        poseStack.m_85836_();
        // Moves to the centre of the block, offset by 0.5 on each axis from the block's corner.
        poseStack.m_85837_(0.5, 0.5, 0.5);
        // A fixed light value is passed in place of packedLight, so the surrounding light does not
        // change how the item looks. A new ItemStack is built on every call.
        Minecraft.m_91087_().m_91291_().m_269128_(
                new ItemStack(BlockRegistry.ENTITY_MARKER.get()), ItemDisplayContext.NONE,
                15728880, OverlayTexture.f_118083_, poseStack, buffer, blockEntity.m_58904_(), 0);
        poseStack.m_85849_();
    }
}
