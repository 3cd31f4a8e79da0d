/* Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.ModelManager (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** The client's baked models by id; the stand-in bakes no model files, so it holds what is put in. */
public class ModelManager {
    public final Map<ResourceLocation, BakedModel> models = new HashMap<>();

    /** Forge: the baked model of an id, null when none was baked. */
    public BakedModel getModel(ResourceLocation modelLocation) {
        return models.get(modelLocation);
    }
}
