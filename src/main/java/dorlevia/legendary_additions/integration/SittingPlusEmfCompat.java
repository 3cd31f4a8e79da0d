package dorlevia.legendary_additions.integration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraftforge.fml.ModList;

import dorlevia.legendary_additions.LegendaryAdditions;

/**
 * Reflection probe that detects whether the SittingPlus sit animation is currently active.
 * Only enabled when both SittingPlus and Entity Model Features are installed.
 */
public class SittingPlusEmfCompat {

    /**
     * initialised is set before the mod checks, so a missing mod or a failed probe is never
     * retried; later calls go straight to the available check.
     */
    private static boolean initialised = false;
    private static boolean available = false;
    private static Field sitAnimationPlayerField;
    private static Method isActiveMethod;

    /** Flag set by the caller while a render that should see the sitting state is in progress. */
    private static boolean rendering = false;

    private static void init() {
        initialised = true;
        if (!ModList.get().isLoaded("sittingplus") || !ModList.get().isLoaded("entity_model_features")) {
            return; // clean no-op unless both mods are present
        }

        try {
            Class<?> sittingPlusClient = Class.forName("com.saltywater.sittingplus.SittingPlusClient");
            sitAnimationPlayerField = sittingPlusClient.getDeclaredField("sitAnimationPlayer");
            sitAnimationPlayerField.setAccessible(true);

            Class<?> keyframePlayer = Class.forName("dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer");
            isActiveMethod = keyframePlayer.getMethod("isActive");
            available = true;
            LegendaryAdditions.LOGGER.info("SittingPlus and EMF compat enabled");
        } catch (Throwable t) {
            available = false;
            LegendaryAdditions.LOGGER.warn("Could not enable SittingPlus and EMF compat: {}", t.toString());
        }
    }

    /** True when the sit-down animation is currently active. */
    public static boolean isSitting() {
        if (!initialised) init();
        if (!available) return false;
        try {
            Object animationPlayer = sitAnimationPlayerField.get(null); // static field → null target
            if (animationPlayer == null) return false;
            // invoke returns a boxed Boolean; the cast unboxes it.
            return (boolean) isActiveMethod.invoke(animationPlayer);
        } catch (Throwable t) {
            // Any reflective failure disables the probe for the rest of the session, so later
            // calls return false without trying again.
            available = false;
            return false;
        }
    }

    /**
     * Plain flag holder with no logic; the caller must set it back to false once its render ends.
     */
    public static void set(boolean value) {
        rendering = value;
    }

    public static boolean isRendering() {
        return rendering;
    }
}
