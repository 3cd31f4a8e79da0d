/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.texture.OverlayTexture (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: the packed overlay coordinates (0, 10). */
    public static final int f_118083_ = 10 << 16;
}
