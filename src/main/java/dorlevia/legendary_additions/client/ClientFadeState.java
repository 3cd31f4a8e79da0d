/*
 * Drives a full-screen colour fade in three phases: ramp in, hold, ramp out. start sets the
 * lengths and colour and restarts the count, tick adds one per call and ends the fade after the
 * total, and alpha turns the count into opacity.
 */
package dorlevia.legendary_additions.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Client-side state for a full-screen colour fade. */
@OnlyIn(Dist.CLIENT)
public class ClientFadeState {
    private static int fadeInTicks, holdTicks, fadeOutTicks;
    private static int elapsed;
    private static boolean active;
    private static int rgb;

    public static void start(int in, int hold, int out) {
        start(in, hold, out, 0x000000);
    }

    public static void start(int in, int hold, int out, int color) {
        // In and out are raised to at least 1 so alpha never divides by zero; hold may be 0.
        fadeInTicks = Math.max(in, 1);
        holdTicks = Math.max(hold, 0);
        fadeOutTicks = Math.max(out, 1);
        // Drops any bits above the low 24, keeping only the RGB colour.
        rgb = color & 0xFFFFFF;
        elapsed = 0;
        active = true;
    }

    public static void clear() {
        active = false;
        elapsed = 0;
    }

    public static boolean isActive() {
        return active;
    }

    public static int rgb() {
        return rgb;
    }

    public static void tick() {
        if (!active) return;
        elapsed++;
        if (elapsed >= fadeInTicks + holdTicks + fadeOutTicks) clear();
    }

    /** Current fade alpha 0-1, interpolated with a partial tick for smooth motion. */
    public static float alpha(float partialTick) {
        if (!active) return 0F;
        float t = elapsed + partialTick;
        if (t <= fadeInTicks) {
            return Math.min(t / fadeInTicks, 1F);
        }
        // With in=10, hold=20, out=10: t=5 gives 0.5, t=25 gives 1, and t=35 gives u=5, so 0.5.
        float u = t - fadeInTicks - holdTicks;
        if (u <= 0F) return 1F;
        return Math.max(1F - u / fadeOutTicks, 0F);
    }
}
