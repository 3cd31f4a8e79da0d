/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.saveddata.maps.MapItemSavedData (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.saveddata.maps;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;

/** A map's decorations by id. */
public abstract class MapItemSavedData extends SavedData {
    private final Map<String, MapDecoration> f_77894_ = new LinkedHashMap<>();
}
