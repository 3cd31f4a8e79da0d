package dorlevia.legendary_additions.client;

import java.lang.reflect.Field;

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

import dorlevia.legendary_additions.level.OverworldPregen;

/**
 * While the overworld pregen runs, turns off Handycam's effects (if Handycam is
 * loaded) and, on the airship, the vanilla view bob; restores both afterwards.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions",
        bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class HandycamPregenCompat {

    private static final ResourceKey<Level> AIRSHIP = ResourceKey.m_135785_(
            Registries.f_256858_, new ResourceLocation("legendary_additions", "airship"));

    /** Handycam present? null = not yet checked. */
    private static Boolean available;
    /** HandycamConfig.instance (static). */
    private static Field instanceField;
    /** HandycamConfig.effectsEnabled. */
    private static Field effectsEnabledField;

    /** Whether we've turned Handycam off for the pregen (and its prior value). */
    private static boolean suppressed = false;
    /**
     * Captured when suppression starts and written back when it ends, so the user's own setting
     * returns.
     */
    private static boolean savedValue = true;

    /** Whether we've turned the vanilla view bob off for the airship pregen (and its prior value). */
    private static boolean bobSuppressed = false;
    private static boolean savedBob = true;

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        restoreBob();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        restoreBob();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();

        // Turn the view bob off while suppression applies and restore the
        // prior value once it no longer does.
        boolean suppressBob = shouldSuppressBob(mc);
        if (suppressBob) {
            // The prior value is saved only on the first suppressed tick; later ticks would read
            // the forced false.
            if (!bobSuppressed) {
                savedBob = mc.f_91066_.m_231830_().m_231551_();
                mc.f_91066_.m_231830_().m_231514_(false);
                bobSuppressed = true;
            }
        } else if (bobSuppressed) {
            mc.f_91066_.m_231830_().m_231514_(savedBob);
            bobSuppressed = false;
        } else if (mc.f_91074_ != null) {
            // Track the user's live preference while not suppressed.
            savedBob = mc.f_91066_.m_231830_().m_231551_();
        }

        // Bob handling above runs even when Handycam is absent; only the part below depends on it.
        boolean pregenRunning = OverworldPregen.isRunning();
        if (!isAvailable()) return;
        try {
            Object config = instanceField.get(null);
            // A null instance leaves state unchanged and is retried next tick.
            if (config == null) return;

            // Writes happen only when pregen state changes, so effects are set once at start and
            // once at end.
            if (pregenRunning && !suppressed) {
                savedValue = effectsEnabledField.getBoolean(config);
                effectsEnabledField.setBoolean(config, false);
                suppressed = true;
            } else if (!pregenRunning && suppressed) {
                effectsEnabledField.setBoolean(config, savedValue);
                suppressed = false;
            }
        } catch (Exception e) {
            // Any reflective failure disables this compat for the rest of the session.
            available = false; // stop trying if reflective access breaks
        }
    }

    /** Suppress the bob only while the client is on the airship AND the pregen is running. */
    private static boolean shouldSuppressBob(Minecraft mc) {
        return mc.f_91074_ != null
                && mc.f_91074_.m_9236_().m_46472_().equals(AIRSHIP)
                && OverworldPregen.isRunning();
    }

    /** Reset the vanilla bob to the user's saved preference (world left/joined). */
    private static void restoreBob() {
        Minecraft mc = Minecraft.m_91087_();
        // Writes only while this class holds the bob off, so the user's own setting is kept.
        if (bobSuppressed && !mc.f_91066_.m_231830_().m_231551_()) {
            mc.f_91066_.m_231830_().m_231514_(savedBob);
        }
        bobSuppressed = false;
    }

    /** Lazily resolve Handycam's config via reflection once, only if it's loaded. */
    private static boolean isAvailable() {
        if (available != null) return available;
        if (!ModList.get().isLoaded("handycam")) {
            // The result is cached, so the mod list is consulted once.
            return available = false;
        }
        try {
            // These class and field names must match Handycam exactly; a mismatch lands in the
            // catch and disables the compat.
            Class<?> cfgClass = Class.forName("dev.vercim.handycam.config.HandycamConfig");
            instanceField = cfgClass.getDeclaredField("instance");
            instanceField.setAccessible(true);
            effectsEnabledField = cfgClass.getDeclaredField("effectsEnabled");
            effectsEnabledField.setAccessible(true);
            return available = true;
        } catch (Exception e) {
            return available = false;
        }
    }
}
