/* Stand-in for Forge 47's net.minecraftforge.client.model.geometry.IGeometryLoader, written from Legendary Additions' callers. */
package net.minecraftforge.client.model.geometry;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

/** Reads a model JSON that names this loader. */
public interface IGeometryLoader<T extends IUnbakedGeometry<T>> {
    T read(JsonObject json, JsonDeserializationContext context);
}
