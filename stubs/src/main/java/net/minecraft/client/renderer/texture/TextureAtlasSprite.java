/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.texture.TextureAtlasSprite (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
