/* Stand-in for Minecraft 1.20.1's net.minecraft.util.Mth (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.util;

public class Mth {
    /** sin */
    public static float m_14031_(float a) {
        // Both sin and cos here call Math directly; Minecraft's Mth reads them from a lookup
        // table, so its values are slightly coarser.
        return (float) Math.sin(a);
    }

    /** cos */
    public static float m_14089_(float a) {
        return (float) Math.cos(a);
    }

    /** floor */
    public static int m_14107_(double d) {
        return (int) Math.floor(d);
    }

    /** ceil */
    public static int m_14167_(float f) {
        return (int) Math.ceil(f);
    }

    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    /** clamp(float) */
    public static float m_14036_(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    /** lerp(float) */
    public static float m_14179_(float t, float a, float b) {
        return a + t * (b - a);
    }

    /** lerp(double) */
    public static double m_14139_(double t, double a, double b) {
        return a + t * (b - a);
    }

    /** wrapDegrees: into [-180, 180). */
    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /** atan2 */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    /** getSeed: a position hash. */
    public static long m_14130_(int x, int y, int z) {
        long l = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y;
        l = l * l * 42317861L + l * 11L;
        return l >> 16;
    }
}
