/* Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.ModelLayerLocation (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** Names a model layer: a model id and a layer within it. */
public final class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelLayerLocation other && model.equals(other.model) && layer.equals(other.layer);
    }

    @Override
    public int hashCode() {
        return 31 * model.hashCode() + layer.hashCode();
    }

    @Override
    public String toString() {
        return model + "#" + layer;
    }
}
