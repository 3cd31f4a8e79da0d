/* Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Nothing is drawn here: draw calls are accepted, text calls answer the end x from the font width. */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public int m_280182_() { return Minecraft.m_91087_().m_91268_().m_85445_(); }

    public int m_280206_() { return Minecraft.m_91087_().m_91268_().m_85446_(); }

    public void m_280262_() {}

    /**
     * This fill and every other void draw call here has an empty body, so nothing is drawn, unlike
     * Minecraft, which draws the rectangle, texture, centred text or tooltip.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}

    public void m_285944_(RenderType type, int x1, int y1, int x2, int y2, int color) {}

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return x + font.m_92895_(text);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return x + font.m_92724_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return x + font.m_92852_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {}

    public void m_280653_(Font font, Component text, int x, int y, int color) {}

    public void m_280666_(Font font, List<Component> lines, int x, int y) {}
}
