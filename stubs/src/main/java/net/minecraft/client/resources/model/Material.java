/* Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.Material (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

/** A texture in an atlas. */
public class Material {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation texture;

    public Material(ResourceLocation atlasLocation, ResourceLocation texture) {
        this.atlasLocation = atlasLocation;
        this.texture = texture;
    }
}
