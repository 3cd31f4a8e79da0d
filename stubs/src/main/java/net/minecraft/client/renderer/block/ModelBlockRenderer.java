/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.ModelBlockRenderer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

/** Puts a block model's quads into a buffer; nothing is drawn here. */
public class ModelBlockRenderer {
    /** Forge: renderModel with model data and render type. */
    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model, float red, float green, float blue,
            int packedLight, int packedOverlay, ModelData modelData, RenderType renderType) {
    }
}
