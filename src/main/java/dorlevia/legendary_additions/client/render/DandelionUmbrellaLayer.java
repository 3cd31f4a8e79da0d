package dorlevia.legendary_additions.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.HumanoidArm;

import dorlevia.legendary_additions.dandelion.ClientDandelionState;

/**
 * Renders a held dandelion umbrella in the player's right hand while the dandelion state is active.
 *
 * <p>The pose stack is moved to the right arm of the host player model, then offset and turned so the
 * GeckoLib umbrella model sits in the hand.
 */
public class DandelionUmbrellaLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Always the right arm, whatever the player's main hand is.
     */
    private static final HumanoidArm ARM = HumanoidArm.RIGHT;

    /** Palm offset in the held item's model-space pixels. */
    private static final float GRIP_X = 0.125F;
    private static final float GRIP_Y = 6.0F;
    private static final float GRIP_Z = -3.125F;
    private static final float YAW_DEGREES = 180.0F;
    private static final float SCALE = 1.0F;

    private static final float OFFSET_X = 8.0F;
    private static final float OFFSET_Y = 4.0F;
    private static final float OFFSET_Z = 16.0F;

    private final DandelionUmbrellaRenderer renderer = new DandelionUmbrellaRenderer();

    public DandelionUmbrellaLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        if (!ClientDandelionState.isActive(player)) {
            return;
        }

        // Order matters: arm transform, hand offset, turn, scale, then grip offset. Later steps
        // act in the frame the earlier ones leave.
        poseStack.m_85836_();
        this.m_117386_().m_6002_(ARM, poseStack);

        // Offset from the hand before turning the umbrella around
        poseStack.m_252880_(0.5F, 0.25F, 1F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(YAW_DEGREES));
        poseStack.m_85841_(SCALE, SCALE, SCALE);
        // The grip offset is in model pixels, 16 per block, and applies after the turn: (0.125, 6,
        // -3.125) becomes (-0.0078125, -0.375, 0.1953125).
        poseStack.m_252880_(-GRIP_X / 16F, -GRIP_Y / 16F, -GRIP_Z / 16F);

        // Every player shares one renderer per layer and the single DandelionUmbrella.INSTANCE.
        renderer.render(poseStack, DandelionUmbrella.INSTANCE, buffer, null, null, packedLight);
        poseStack.m_85849_();
    }
}
