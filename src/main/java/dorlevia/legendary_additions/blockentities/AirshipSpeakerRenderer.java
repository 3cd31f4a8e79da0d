/*
 * Draws the block state returned by AirshipSpeakerBlockEntity.getMimic in the entity's place. It
 * uses the block render dispatcher fetched once from Minecraft.m_91087_() when the renderer is
 * built.
 */
package dorlevia.legendary_additions.blockentities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.NotNull;

public class AirshipSpeakerRenderer implements BlockEntityRenderer<AirshipSpeakerBlockEntity> {
    private final BlockRenderDispatcher blockRenderer;

    public AirshipSpeakerRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = Minecraft.m_91087_().m_91289_();
    }

    @Override
    public void m_6922_(@NotNull AirshipSpeakerBlockEntity blockEntity, float partialTick, @NotNull PoseStack poseStack,
                       @NotNull MultiBufferSource buffer, int light, int overlay) {
        BlockState mimic = blockEntity.getMimic();
        if (mimic.m_60795_()) return;

        // The current pose stack, light and overlay are passed through unchanged with
        // ModelData.EMPTY, so the mimic gets no per-model data. The final argument is null.
        blockRenderer.renderSingleBlock(mimic, poseStack, buffer, light, overlay,
                ModelData.EMPTY, null);
    }
}
