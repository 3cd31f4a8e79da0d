/*
 * Holds the model-layer location for the forest dungeon gate, under the "main" layer name.
 */
package dorlevia.legendary_additions.blockentities.layer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation FOREST_DUNGEON_GATE_LAYER = new ModelLayerLocation(new ResourceLocation("legendary_additions", "forest_dungeon_gate_layer"), "main");
}
