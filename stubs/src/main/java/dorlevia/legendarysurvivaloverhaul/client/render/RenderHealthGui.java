/* Stand-in for the dorlevia.legendarysurvivaloverhaul.client.render.RenderHealthGui class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.client.render;

import net.minecraft.client.gui.GuiGraphics;

public class RenderHealthGui {
    /** Draws one heart; nothing is drawn here. */
    public static void renderHeart(GuiGraphics guiGraphics, HeartType heartType, int x, int y, int yOffset, boolean halfHeart) {}

    public enum HeartType { CONTAINER, NORMAL, BROKEN }
}
