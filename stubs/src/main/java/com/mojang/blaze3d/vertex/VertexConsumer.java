/* Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexConsumer (SRG member names), written from Legendary Additions' callers. */
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/** Vertex data sink; nothing is drawn here, so every element is accepted and dropped. */
public interface VertexConsumer {
    /** vertex(x, y, z) */
    default VertexConsumer m_5483_(double x, double y, double z) { return this; }
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }

    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }

    default VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }

    default VertexConsumer m_7421_(float u, float v) { return this; }

    default VertexConsumer m_7122_(int u, int v) { return this; }

    default VertexConsumer m_7120_(int u, int v) { return this; }

    default VertexConsumer m_85969_(int packedLight) { return m_7120_(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF); }

    default VertexConsumer m_5601_(float x, float y, float z) { return this; }

    default void m_5752_() {}
}
