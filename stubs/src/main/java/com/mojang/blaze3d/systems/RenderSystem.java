/* Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.systems.RenderSystem (SRG member names), written from Legendary Additions' callers. */
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

/** GL state calls; there is no GL here, so they do nothing. */
public class RenderSystem {
    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    public static void setShader(Supplier<ShaderInstance> shader) {}

    public static void setShaderTexture(int unit, int texture) {}

    public static void setShaderColor(float r, float g, float b, float a) {}
}
