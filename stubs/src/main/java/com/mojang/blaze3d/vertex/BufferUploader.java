/* Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.BufferUploader (SRG member names), written from Legendary Additions' callers. */
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    /** drawWithShader: no GL here. */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {}
}
