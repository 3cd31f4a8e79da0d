/*
 * Shared static screen-shake state; start overwrites any running shake, setting remaining and
 * total ticks to the same duration.
 */
package dorlevia.legendary_additions.util;

/** Global screen-shake counter. */
public class ShakeState {

    public static int ticks = 0;
    public static int totalTicks = 0;
    public static float intensity = 0;

    public static void start(int duration, float power) {
        ticks = duration;
        totalTicks = duration;
        intensity = power;
    }
}
