/* Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.EntityModelSet (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The client's layer definitions by location, as registered at start. */
public class EntityModelSet {
    /** roots; Forge's RegisterLayerDefinitions adds to it. */
    public final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.m_171564_();
    }
}
