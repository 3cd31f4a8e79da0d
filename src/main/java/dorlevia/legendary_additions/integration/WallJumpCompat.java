package dorlevia.legendary_additions.integration;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.LegendaryAdditions;

/**
 * Client-only bridge to Wall Jump.
 * <p>
 * Reads the static {@code ticksWallClinged / ticksWallSlid} counters on {@code WallJumpLogic}
 * via reflection — no API jar needed. Pure no-op when Wall Jump isn't installed.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class WallJumpCompat {

    /** First-person blend timing: strength reaches 1.0 after this many client ticks (~0.3s). */
    public static final int EASE_TICKS = 6;

    /**
     * blend stays within 0..1 and moves by 1/EASE_TICKS per client tick.
     */
    private static float blend = 0f;           // current eased strength
    private static float prevBlend = 0f;       // last tick's strength, for partial interpolation

    private static boolean initialised = false;
    private static boolean available = false;
    private static Field clingedField;
    private static Field slidField;

    private static void init() {
        // Marked before probing, so a failed probe is not repeated on every tick.
        initialised = true;
        if (!ModList.get().isLoaded("walljump")) return; // clean no-op without it
        try {
            Class<?> logic = Class.forName("com.jahirtrap.walljump.logic.WallJumpLogic");
            // getField only finds public fields; if either counter is not public, the lookup
            // throws and the pose stays disabled.
            clingedField = logic.getField("ticksWallClinged");
            slidField = logic.getField("ticksWallSlid");
            available = true;
            LegendaryAdditions.LOGGER.info("Wall Jump detected, wall cling pose enabled");
        } catch (Throwable t) {
            available = false;
            LegendaryAdditions.LOGGER.warn("Could not enable wall cling pose: {}", t.toString());
        }
    }

    /** True when Wall Jump reports the local player clinging to or sliding down a wall. */
    public static boolean isClinging() {
        if (!initialised) init();
        if (!available) return false;
        try {
            // Sliding counts as clinging, so the pose blends in for both.
            return clingedField.getInt(null) > 0 || slidField.getInt(null) > 0; // static fields → null target
        } catch (Throwable t) {
            // The first read failure switches the bridge off for the session; blend then eases
            // back to 0.
            available = false;
            return false;
        }
    }

    /**
     * Advances the eased cling strength once per client tick, blending the pose in and out.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so blend advances once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        // Saved before the update so getBlend can interpolate from last tick's value to this
        // tick's.
        prevBlend = blend;
        // With EASE_TICKS 6 the step is about 0.167: 0 reaches 1 after 6 ticks, and min/max clamp
        // the ends.
        float step = 1f / EASE_TICKS;
        if (isClinging()) {
            blend = Math.min(1f, blend + step);
        } else {
            blend = Math.max(0f, blend - step);
        }
    }

    /** Smoothstep-eased cling strength 0..1, interpolated between ticks (renders run per frame). */
    public static float getBlend() {
        float partial = Minecraft.m_91087_().m_91296_();
        // Eases from prevBlend toward blend by partial; with prevBlend 0.5, blend 0.667 and
        // partial 0.5 this gives 0.583.
        float smooth = Mth.m_14179_(partial, prevBlend, blend);
        // Smoothstep 3s² − 2s³ keeps 0..1 in range with flat ends; 0.5 stays 0.5 and 0.25 becomes
        // about 0.156.
        return smooth * smooth * (3f - 2f * smooth);
    }

    /** Flag set by the caller while a render that should see the cling state is in progress. */
    private static boolean rendering = false;

    public static void set(boolean value) { rendering = value; }

    public static boolean isRendering() { return rendering; }
}
