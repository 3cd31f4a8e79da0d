/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.GameRenderer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();
    private final Camera mainCamera = new Camera();

    public Camera m_109153_() { return mainCamera; }

    /** getPositionTexShader */
    public static ShaderInstance m_172817_() { return POSITION_TEX; }
}
