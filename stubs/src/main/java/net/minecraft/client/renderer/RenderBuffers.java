/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderBuffers (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    /** bufferSource */
    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }
}
