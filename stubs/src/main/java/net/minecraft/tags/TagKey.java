/* Stand-in for Minecraft 1.20.1's net.minecraft.tags.TagKey (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A named tag of a registry. Its members are read from data/<namespace>/tags/<kind>/<path>.json
 * on the classpath ("#id" entries include another tag); a tag without a file is empty.
 */
public class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private Set<ResourceLocation> members;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // Each call builds a new key, and equality is by identity; Minecraft interns keys, so the
        // same registry and location give one shared instance.
        return new TagKey<>(registry, location);
    }

    /** Whether the tag lists this id. */
    public boolean contains(ResourceLocation id) {
        // Minecraft's TagKey has no contains, and membership is bound from loaded data packs; here
        // the file is read once, on the first call, and cached.
        if (members == null) {
            Set<ResourceLocation> found = new HashSet<>();
            read(location, found, new HashSet<>());
            members = found;
        }
        return id != null && members.contains(id);
    }

    private void read(ResourceLocation tag, Set<ResourceLocation> into, Set<ResourceLocation> seen) {
        if (!seen.add(tag))
            return;
        String kind = registry.m_135782_().m_135815_();
        if (Set.of("block", "item", "entity_type", "fluid", "game_event").contains(kind))
            kind += "s";
        String file = "/data/" + tag.m_135827_() + "/tags/" + kind + "/" + tag.m_135815_() + ".json";
        try (InputStream in = TagKey.class.getResourceAsStream(file)) {
            if (in == null)
                return;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement value : json.getAsJsonArray("values")) {
                String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                if (entry.startsWith("#"))
                    read(new ResourceLocation(entry.substring(1)), into, seen);
                else
                    into.add(new ResourceLocation(entry));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + file, e);
        }
    }

    @Override
    public String toString() {
        return "TagKey[" + registry + " / " + location + "]";
    }
}
