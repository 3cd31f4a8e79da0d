package dorlevia.legendary_additions.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import dorlevia.legendary_additions.items.BalloonParachuteItem;
import dorlevia.legendary_additions.parachute.ClientParachuteState;

/**
 * Renders the balloon parachute item on players who are actively gliding with a balloon
 * parachute, using the balloon color tracked in the client parachute state.
 */
public class BalloonParachuteLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Added to the player renderer. Draws the balloon only while ClientParachuteState marks the
     * player active.
     */
    public BalloonParachuteLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        if (!ClientParachuteState.isActive(player)) {
            return;
        }

        // Don't render in first-person against the player's own camera.
        Minecraft minecraft = Minecraft.m_91087_();
        // All three conditions must hold, so other players and the local player seen from another
        // camera still get the balloon.
        if (player == minecraft.f_91074_ && minecraft.m_91288_() == player
                && minecraft.f_91066_.m_92176_().m_90612_()) {
            return;
        }

        // The stack is built from the tracked color, not taken from the inventory, so a balloon
        // shows even when the player holds none.
        ItemStack stack = new ItemStack(BalloonParachuteItem.byColor(ClientParachuteState.getColor(player)));

        poseStack.m_85836_();
        // The zero translation and the unit scale below leave the pose unchanged; only the rotation
        // affects placement.
        poseStack.m_85837_(0.0, 0.0, 0.0);
        // Flip the balloon 180 degrees around the X axis.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180f));
        poseStack.m_85841_(1f, 1f, 1f);

        // ItemDisplayContext.NONE is neither GUI nor a hand context, so
        // BalloonParachuteItemRenderer takes its default GeckoLib path and ignores the "deployed"
        // flag.
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.NONE, packedLight,
                OverlayTexture.f_118083_, poseStack, buffer, player.m_9236_(), 0);

        poseStack.m_85849_();
    }
}
