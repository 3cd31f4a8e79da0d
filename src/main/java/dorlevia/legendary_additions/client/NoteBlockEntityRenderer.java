/*
 * Draws a NoteBlockEntity's block model, turned by a small angle seeded from the block's position.
 * The block state supplies both the model and the render type, and the pose stack is shifted,
 * rotated and shifted back around a single model render.
 */
package dorlevia.legendary_additions.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.model.data.ModelData;

import dorlevia.legendary_additions.blockentities.NoteBlockEntity;

@OnlyIn(Dist.CLIENT)
public class NoteBlockEntityRenderer implements BlockEntityRenderer<NoteBlockEntity> {

    private final BlockRenderDispatcher blockRenderer;

    public NoteBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.m_173584_();
    }

    @Override
    public void m_6922_(NoteBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockState state = blockEntity.m_58900_();
        BakedModel model = this.blockRenderer.m_110910_(state);
        // The same render type picks the buffer and is passed to renderModel, so the two always
        // match.
        RenderType renderType = ItemBlockRenderTypes.m_109284_(state, false);
        // The masked value runs 0..65535 and maps linearly: 0 gives -10, 65535 gives +10, and
        // 32768 gives about 0.0003 degrees.
        BlockPos pos = blockEntity.m_58899_();
        // Position-seeded yaw in the range [-10, 10] degrees.
        float yaw = (Mth.m_14130_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) & 0xFFFFL) / 65535.0F * 20.0F - 10.0F;
        // Paired with the closing call after rendering, so this block's transforms don't carry
        // into later renders.
        poseStack.m_85836_();
        poseStack.m_85837_(0.5, 0.0, 0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        // Reverses the earlier half-block offset after rotating, so the turn pivots about the
        // block's centre rather than its corner.
        poseStack.m_85837_(-0.5, 0.0, -0.5);
        this.blockRenderer.m_110937_().renderModel(poseStack.m_85850_(), buffer.m_6299_(renderType), state, model, 1.0F, 1.0F, 1.0F, packedLight, packedOverlay, ModelData.EMPTY, renderType);
        poseStack.m_85849_();
    }
}
