package dorlevia.legendary_additions.client;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.entities.WhaleOrbit;
import dorlevia.legendary_additions.registry.ParticleTypeRegistry;

/**
 * Client cache of whale orbits. Each client tick spawns amethyst-petal
 * particles along every orbit near the camera that wasn't already handled
 * this tick.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "legendary_additions", value = Dist.CLIENT)
public class ClientWhaleOrbits {
    /** Petal cull distance from the camera. */
    private static final double MAX_DISTANCE = 112;
    /**
     * Compared against squared distances so no square root is needed; 112 gives 12544.
     */
    private static final double MAX_DISTANCE_SQR = MAX_DISTANCE * MAX_DISTANCE;

    /** Live orbits, keyed by orbit UUID. */
    private static final Map<UUID, WhaleOrbit> ORBITS = new ConcurrentHashMap<>();

    /** Orbits already handled elsewhere this tick; skipped by the tick's petal pass. */
    private static final Set<UUID> TICKED = ConcurrentHashMap.newKeySet();

    public static void put(WhaleOrbit orbit) {
        ORBITS.put(orbit.id(), orbit);
    }

    public static void remove(UUID orbitId) {
        ORBITS.remove(orbitId);
    }

    public static void clear() {
        ORBITS.clear();
        TICKED.clear();
    }

    /** Marks an orbit as handled for the current tick. */
    public static void markTicked(UUID id) {
        TICKED.add(id);
    }

    /** Possibly spawns one petal particle in a small disc around the given position,
     *  unless it is too far from the camera. */
    public static void spawnPetals(ClientLevel level, RandomSource rng, double px, double py, double pz) {
        // Spawns on about 60% of calls; the rest return at once.
        if (rng.m_188501_() >= 0.6f) return;
        if (Minecraft.m_91087_().f_91063_.m_109153_().m_90583_().m_82531_(px, py, pz) > MAX_DISTANCE_SQR) return;

        // The square root of a uniform value spreads points evenly over the disc's area, radius up
        // to 2, instead of bunching them at the centre.
        double r = Math.sqrt(rng.m_188500_()) * 2.0;
        double a = rng.m_188500_() * Math.PI * 2.0;

        level.m_6485_(ParticleTypeRegistry.AMETHYST_PETAL.get(), true,
                px + r * Math.cos(a),
                py + 0.8,
                pz + r * Math.sin(a),
                0, 0, 0);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Marks set by markTicked before this END pass are honoured, then cleared below.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        // Marks are cleared on early exit too, so they never outlive one tick.
        if (level == null || mc.m_91104_() || ORBITS.isEmpty()) {
            TICKED.clear();
            return;
        }

        Vec3 cam = mc.f_91063_.m_109153_().m_90583_();
        long gameTime = level.m_46467_();

        // Iterating a ConcurrentHashMap does not throw if put or remove runs at the same time.
        for (WhaleOrbit orbit : ORBITS.values()) {
            if (TICKED.contains(orbit.id())) continue;

            double px = orbit.xAt(gameTime);
            double pz = orbit.zAt(gameTime);
            // Culls before the call; spawnPetals repeats the same check against the camera.
            if (cam.m_82531_(px, orbit.centerY(), pz) > MAX_DISTANCE_SQR) continue;

            spawnPetals(level, level.f_46441_, px, orbit.centerY(), pz);
        }

        TICKED.clear();
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        clear();
    }
}
