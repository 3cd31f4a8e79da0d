/* Stand-in for Forge 47's net.minecraftforge.client.model.pipeline.QuadBakingVertexConsumer, written from Legendary Additions' callers. */
package net.minecraftforge.client.model.pipeline;

public class QuadBakingVertexConsumer {
}
