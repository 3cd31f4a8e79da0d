package dorlevia.legendary_additions.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.entities.render.GeoStaticEntityRenderer;

/**
 * Client-only particle bursts at a point on an NPC, driven by effect strings from animation
 * keyframes.
 */
@OnlyIn(Dist.CLIENT)
public class NpcParticleEffects {

    private static final int DEFAULT_COUNT = 6;
    private static final double DEFAULT_HEIGHT = 1.62D;
    private static final double DEFAULT_FORWARD = 0.28D;
    private static final double DEFAULT_SIDE = 0.14D;
    private static final double SPREAD = 0.05D;
    private static final double RISE = 0.03D;
    private static final double MODEL_UNIT = 0.0625D;

    /**
     * Each warning is logged once per key. Locator keys carry a "locator:" prefix so they can't
     * collide with effect names.
     */
    private static final Set<String> WARNED = new HashSet<>();

    // Locator lookups keyed by entity type + locator name; missing locators are cached as empty.
    private static final Map<String, Optional<Vec3>> LOCATOR_CACHE = new ConcurrentHashMap<>();

    // Script is "<count> <height> <forward> <side>". The particle id is the bare name for "legendary_additions"
    // or a full id (e.g. "minecraft:fire"). If a particle isn't found under the mod, the minecraft one is used.
    // If `locator` is set it overrides height/forward/side with that locator's offset from the model origin, read
    // from the .geo.json and scaled by the renderer's scale.
    public static void handle(Entity entity, String effect, String locator, String script) {
        if (entity == null || effect == null || effect.isEmpty()) {
            return;
        }
        Level level = entity.m_9236_();
        // Particles are spawned only in a client-side level.
        if (level == null || !level.f_46443_) {
            return;
        }

        // Skip while the game is paused.
        if (Minecraft.m_91087_().m_91104_()) {
            return;
        }

        ParticleOptions particle = resolve(effect);
        if (particle == null) {
            return;
        }

        int count = DEFAULT_COUNT;
        double height = DEFAULT_HEIGHT;
        double forward = DEFAULT_FORWARD;
        double side = DEFAULT_SIDE;

        // A locator, if found, replaces the default height/forward/side.
        Vec3 locatorOffset = resolveLocator(entity, locator);
        if (locatorOffset != null) {
            side = locatorOffset.f_82479_;
            height = locatorOffset.f_82480_;
            forward = locatorOffset.f_82481_;
        }

        if (script != null && !script.isEmpty()) {
            // Commas and whitespace both separate values, and runs of them count as one. A leading
            // separator leaves parts[0] empty, which keeps the default count.
            String[] parts = script.split("[,\\s]+");
            // Parsing stops at the first bad value. With "4 abc 0.2", count is 4 and height,
            // forward and side keep their defaults.
            try {
                if (parts.length > 0 && !parts[0].isEmpty()) count = Integer.parseInt(parts[0]);
                // With a locator found, only the count is taken from the script.
                if (locatorOffset == null) {
                    if (parts.length > 1) height = Double.parseDouble(parts[1]);
                    if (parts.length > 2) forward = Double.parseDouble(parts[2]);
                    if (parts.length > 3) side = Double.parseDouble(parts[3]);
                }
            } catch (NumberFormatException ignored) {
                // keep remaining defaults for unparsed values
            }
        }

        spawn(entity, level, particle, count, height, forward, side);
    }

    /**
     * Resolves a locator (in model/geo units, relative to the model origin) to a world-space offset, scaled exactly as
     * the renderer scales the model. Returns null if there is no locator or it can't be found.
     */
    private static Vec3 resolveLocator(Entity entity, String locator) {
        if (locator == null || locator.isEmpty()) {
            return null;
        }
        ResourceLocation typeId = EntityType.m_20613_(entity.m_6095_());
        String key = typeId + "#" + locator;
        // Failures are cached as empty, so the geo file is read at most once per type and locator.
        // Scale is applied after the cache, so the current renderer scale is always used.
        Optional<Vec3> raw = LOCATOR_CACHE.computeIfAbsent(key, k -> loadLocator(typeId, locator));
        if (raw.isEmpty()) {
            return null;
        }
        double scale = rendererScale(entity);
        Vec3 model = raw.get();
        // Z is negated to move from model space into the entity's facing frame.
        return new Vec3(
                model.f_82479_ * MODEL_UNIT * scale,
                model.f_82480_ * MODEL_UNIT * scale,
                -model.f_82481_ * MODEL_UNIT * scale);
    }

    private static double rendererScale(Entity entity) {
        EntityRenderer<?> renderer = Minecraft.m_91087_().m_91290_().m_114382_(entity);
        if (renderer instanceof GeoStaticEntityRenderer<?> geo) {
            return geo.getScale();
        }
        return 1.0D;
    }

    // Reads the bone-local locator position from the entity's GeckoLib .geo.json resource.
    private static Optional<Vec3> loadLocator(ResourceLocation typeId, String locator) {
        // The file is read from the classpath, not through the resource manager.
        String path = "/assets/" + typeId.m_135827_() + "/geo/entity/" + typeId.m_135815_() + ".geo.json";
        try (InputStream in = NpcParticleEffects.class.getResourceAsStream(path)) {
            if (in == null) {
                return warnLocator(typeId, locator);
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray geometries = root.getAsJsonArray("minecraft:geometry");
            if (geometries == null) {
                return warnLocator(typeId, locator);
            }
            // The first locator with a readable position wins, and later geometries and bones are
            // not checked.
            for (JsonElement geometryElement : geometries) {
                JsonArray bones = geometryElement.getAsJsonObject().getAsJsonArray("bones");
                if (bones == null) continue;
                for (JsonElement boneElement : bones) {
                    JsonObject bone = boneElement.getAsJsonObject();
                    JsonObject locators = bone.getAsJsonObject("locators");
                    if (locators == null || !locators.has(locator)) continue;
                    Vec3 position = readLocatorPosition(locators.get(locator));
                    if (position != null) {
                        return Optional.of(position);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return warnLocator(typeId, locator);
    }

    // A locator may be a bare [x, y, z] array or an object with an "offset" array.
    private static Vec3 readLocatorPosition(JsonElement element) {
        JsonArray array = null;
        if (element.isJsonArray()) {
            array = element.getAsJsonArray();
        } else if (element.isJsonObject() && element.getAsJsonObject().has("offset")) {
            array = element.getAsJsonObject().getAsJsonArray("offset");
        }
        // Fewer than three values returns null, and the bone search carries on.
        if (array == null || array.size() < 3) {
            return null;
        }
        return new Vec3(array.get(0).getAsDouble(), array.get(1).getAsDouble(), array.get(2).getAsDouble());
    }

    private static Optional<Vec3> warnLocator(ResourceLocation typeId, String locator) {
        if (WARNED.add("locator:" + typeId + "#" + locator)) {
            LegendaryAdditions.LOGGER.warn("Locator {} not found in geo for {}", locator, typeId);
        }
        return Optional.empty();
    }

    private static ParticleOptions resolve(String effect) {
        ResourceLocation id = effect.indexOf(':') >= 0
                ? ResourceLocation.m_135820_(effect)
                : new ResourceLocation("legendary_additions", effect);
        // Covers a full id that fails to parse.
        if (id == null) {
            return warn(effect);
        }
        ParticleType<?> type = BuiltInRegistries.f_257034_.m_7745_(id);
        // The minecraft fallback also applies to an explicit "legendary_additions:" id, not only
        // to bare names.
        if (type == null && id.m_135827_().equals("legendary_additions")) {
            type = BuiltInRegistries.f_257034_.m_7745_(new ResourceLocation("minecraft", id.m_135815_()));
        }
        // Only particle types that are their own options are accepted. Any other type is treated
        // as unknown.
        if (type instanceof ParticleOptions options) {
            return options;
        }
        return warn(effect);
    }

    private static ParticleOptions warn(String effect) {
        if (WARNED.add(effect)) {
            LegendaryAdditions.LOGGER.warn("Unknown particle effect in animation keyframe: {}", effect);
        }
        return null;
    }

    private static void spawn(Entity entity, Level level, ParticleOptions particle, int count, double height, double forward, double side) {
        // Degrees to radians.
        float yaw = entity.m_146908_() * ((float) Math.PI / 180F);
        double sin = Mth.m_14031_(yaw);
        double cos = Mth.m_14089_(yaw);
        // Project the forward and side offsets onto the XZ plane using the entity's yaw.
        double ox = entity.m_20185_() + (-sin * forward) + (cos * side);
        double oy = entity.m_20186_() + height;
        double oz = entity.m_20189_() + (cos * forward) + (sin * side);

        // A count of zero or less spawns nothing.
        for (int i = 0; i < count; i++) {
            // Jitter is ±0.025 in X and Z and 0 to 0.05 upward. Upward speed is 0.03 to 0.06.
            double jx = (level.f_46441_.m_188500_() - 0.5D) * SPREAD;
            double jy = level.f_46441_.m_188500_() * SPREAD;
            double jz = (level.f_46441_.m_188500_() - 0.5D) * SPREAD;
            double vy = RISE + level.f_46441_.m_188500_() * RISE;
            level.m_7106_(particle, ox + jx, oy + jy, oz + jz,
                    (level.f_46441_.m_188500_() - 0.5D) * 0.01D, vy, (level.f_46441_.m_188500_() - 0.5D) * 0.01D);
        }
    }

}
