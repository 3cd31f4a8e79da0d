package dorlevia.legendary_additions.client;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.config.Config;

/**
 * Temporarily raises the Distant Horizons thread count and thread runtime
 * ratio for {@code dhBoostAfterLandingSeconds} seconds after the player leaves
 * the airship dimension, so the LODs around the player catch up faster.
 *
 * <p>The settings are changed through
 * {@code com.seibel.distanthorizons.api.DhApi.Delayed.configs} and restored
 * with {@code clearValue} when the boost ends. Access is reflective so a
 * missing Distant Horizons does not crash the mod; on any failure the boost
 * disables itself for the session.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class DistantHorizonsBoost {

    private static final ResourceKey<Level> AIRSHIP = ResourceKey.m_135785_(Registries.f_256858_,
            new ResourceLocation("legendary_additions", "airship"));
    private static final String DH_MOD_ID = "distanthorizons";
    private static final String DH_API_DELAYED = "com.seibel.distanthorizons.api.DhApi$Delayed";

    /** Name passed to Distant Horizons as the source of the override. */
    private static final String API_USER = "legendary_additions";

    /** Burst target bound: never boost beyond half the available cores. */
    private static final double BOOST_THREAD_PERCENT = 0.5;

    /** Thread runtime ratio used while boosted. */
    private static final double BOOST_RUNTIME_RATIO = 1.0;

    /**
     * Says whether the Distant Horizons overrides are currently written. It is used to apply
     * changes only on transitions.
     */
    private static boolean boosted = false;
    private static boolean wasInAirship = false;
    private static int remainingTicks = 0;
    /**
     * Once false, it stays false for the rest of the game. Neither logout nor the config resets
     * it.
     */
    private static boolean available = true;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !available) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null || !Config.Baked.airshipDimensionEnabled || !Config.Baked.dhBoostEnabled) {
            // Turning the boost off in the config mid-window reverts it now, not at logout.
            if (boosted) apply(false);
            return;
        }

        boolean inAirship = mc.f_91073_.m_46472_().equals(AIRSHIP);
        // Fires only on the tick the dimension changes away from the airship. For example, 10
        // seconds gives 200 ticks.
        if (wasInAirship && !inAirship) {
            // Just left the airship: open the boost window.
            remainingTicks = Config.Baked.dhBoostAfterLandingSeconds * 20;
        }
        wasInAirship = inAirship;

        // The countdown runs on the same tick the window opens. With 200 ticks the boost stays on
        // for 199 ticks, and a setting of 0 never boosts.
        if (!inAirship && remainingTicks > 0) {
            remainingTicks--;
        }
        boolean shouldBoost = !inAirship && remainingTicks > 0;
        // Settings are written once per transition, not every tick. If apply returns early,
        // boosted is unchanged, so the next tick retries.
        if (shouldBoost != boosted) {
            apply(shouldBoost);
        }
    }

    @SubscribeEvent
    public static void onLoggedOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clears the window so a new session does not start with a leftover boost.
        wasInAirship = false;
        remainingTicks = 0;
        if (boosted) {
            apply(false);
        }
    }

    private static void apply(boolean enable) {
        // Without Distant Horizons the boost is switched off permanently, not retried.
        if (!ModList.get().isLoaded(DH_MOD_ID)) {
            available = false;
            return;
        }
        try {
            var configs = Class.forName(DH_API_DELAYED).getField("configs").get(null);
            if (configs == null) {
                return; // not ready yet — try again next tick
            }
            var multiThreading = configs.getClass().getMethod("multiThreading").invoke(configs);
            var threadCount = multiThreading.getClass().getMethod("threadCount").invoke(multiThreading);
            var threadRuntimeRatio = multiThreading.getClass().getMethod("threadRuntimeRatio").invoke(multiThreading);
            if (enable) {
                int cores = Runtime.getRuntime().availableProcessors();
                // Half the cores rounded up, kept within 1..cores. 8 cores gives 4, 3 gives 2, and
                // 1 gives 1.
                int boostThreads = Math.max(1, Math.min(cores, (int) Math.ceil(cores * BOOST_THREAD_PERCENT)));
                setValue(threadCount, boostThreads);
                setValue(threadRuntimeRatio, BOOST_RUNTIME_RATIO);
            } else {
                clearValue(threadCount); // fall back to the player's own setting
                clearValue(threadRuntimeRatio);
            }
            // Set only after both values were written. An exception leaves boosted untouched and
            // disables the feature.
            boosted = enable;
            LegendaryAdditions.LOGGER.debug("Distant Horizons CPU boost {}", enable ? "enabled" : "disabled");
        } catch (ReflectiveOperationException | RuntimeException e) {
            available = false;
            LegendaryAdditions.LOGGER.warn("Could not adjust the Distant Horizons thread settings, boost disabled", e);
        }
    }

    /** Calls the two-argument setValue(value, apiUser), found reflectively. */
    private static void setValue(Object configValue, Object value) throws ReflectiveOperationException {
        for (Method method : configValue.getClass().getMethods()) {
            // Takes the first public two-parameter setValue. The second argument is always
            // API_USER.
            if (method.getName().equals("setValue") && method.getParameterCount() == 2) {
                method.invoke(configValue, value, API_USER);
                return;
            }
        }
        throw new NoSuchMethodException("setValue");
    }

    /** clearValue() drops the override set by setValue. */
    private static void clearValue(Object configValue) throws ReflectiveOperationException {
        configValue.getClass().getMethod("clearValue").invoke(configValue);
    }
}
