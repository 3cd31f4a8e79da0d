/* Stand-in for the dorlevia.legendarysurvivaloverhaul.client.render.RenderHealthGui class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.client.render;

public class RenderHealthGui {
}
