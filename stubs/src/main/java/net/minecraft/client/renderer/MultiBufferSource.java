/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out a vertex sink per render type. */
public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Batches vertices per render type; nothing is drawn here, so the batches stay empty. */
    class BufferSource implements MultiBufferSource {
        private final VertexConsumer sink = new VertexConsumer() {};

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return sink;
        }

        /** endBatch */
        public void m_109912_(RenderType type) {
        }

        /** endBatch: all batches. */
        public void m_109911_() {
        }
    }
}
