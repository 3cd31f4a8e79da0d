/* Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.BufferBuilder (SRG member names), written from Legendary Additions' callers. */
package com.mojang.blaze3d.vertex;

/** Accepts vertices and hands back an empty batch: nothing is uploaded here. */
public class BufferBuilder implements VertexConsumer {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {}

    public RenderedBuffer m_231175_() { return new RenderedBuffer(); }

    public static class RenderedBuffer {}
}
