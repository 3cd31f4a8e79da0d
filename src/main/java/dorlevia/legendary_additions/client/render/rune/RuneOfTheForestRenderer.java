/*
 * Draws the rune entity as a textured model that turns about the vertical axis and bobs up and
 * down. Both motions come from the entity's age in ticks plus the partial tick, so they move
 * smoothly between game ticks. The pose is pushed, lifted, rotated, flipped and shifted before the
 * model is drawn, then popped before the base renderer runs.
 */
package dorlevia.legendary_additions.client.render.rune;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.entities.RuneOfTheForestEntity;

public class RuneOfTheForestRenderer extends EntityRenderer<RuneOfTheForestEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("legendary_additions", "textures/entity/rune_of_the_forest.png");
    /**
     * Ticks per full turn: at 80 ticks the rune turns 4.5 degrees per tick.
     */
    private static final float TURN_TICKS = 80F;
    private static final float BOB_AMPLITUDE = 0.08F;
    /**
     * Ticks per bob cycle, so the rune rises and falls BOB_AMPLITUDE (0.08 blocks) around its 0.1
     * lift every 60 ticks.
     */
    private static final float BOB_TICKS = 60F;

    private final RuneOfTheForestModel model;

    public RuneOfTheForestRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new RuneOfTheForestModel(context.m_174023_(RuneOfTheForestModel.LAYER));
    }

    @Override
    public void m_7392_(@NotNull RuneOfTheForestEntity entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        float ticks = entity.f_19797_ + partialTick;
        float spin = (ticks / TURN_TICKS) * 360F;
        // 6.2831855 is 2π, so the sine completes one cycle per BOB_TICKS; at 15 ticks sin(π/2) = 1
        // gives bob = 0.08.
        float bob = Mth.m_14031_(ticks * 6.2831855F / BOB_TICKS) * BOB_AMPLITUDE;

        poseStack.m_85836_();
        poseStack.m_85837_(0.0, 0.1 + bob, 0.0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(spin));
        // The negative scale flips the model on X and Y, so the next -1.5 shift raises the model
        // origin 1.5 blocks in world space.
        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
        poseStack.m_85837_(0.0, -1.5, 0.0);

        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        // Popping first hands the base renderer the pose it received, free of the rune's lift,
        // spin and flip.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull RuneOfTheForestEntity entity) {
        return TEXTURE;
    }
}
