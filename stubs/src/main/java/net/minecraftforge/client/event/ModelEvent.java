/* Stand-in for Forge 47's net.minecraftforge.client.event.ModelEvent, written from Legendary Additions' callers. */
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.eventbus.api.Event;

public class ModelEvent extends Event {
    /** Mod bus: collects geometry loaders under the registering mod's namespace. */
    public static class RegisterGeometryLoaders extends ModelEvent {
        private final Map<ResourceLocation, IGeometryLoader<?>> loaders;
        private final String namespace;

        public RegisterGeometryLoaders(Map<ResourceLocation, IGeometryLoader<?>> loaders, String namespace) {
            this.loaders = loaders;
            this.namespace = namespace;
        }

        public void register(String name, IGeometryLoader<?> loader) {
            ResourceLocation key = new ResourceLocation(namespace, name);
            if (loaders.putIfAbsent(key, loader) != null)
                throw new IllegalStateException("Geometry loader already registered: " + key);
        }
    }

    /** Mod bus: names models to load that no block or item model refers to. */
    public static class RegisterAdditional extends ModelEvent {
        private final Set<ResourceLocation> models;

        public RegisterAdditional(Set<ResourceLocation> models) {
            this.models = models;
        }

        public void register(ResourceLocation model) {
            models.add(model);
        }
    }
}
