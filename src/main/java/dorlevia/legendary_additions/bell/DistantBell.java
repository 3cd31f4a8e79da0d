package dorlevia.legendary_additions.bell;

/**
 * Constants and a volume model for the distant bell. Volume depends only on where the listener
 * stands inside the rectangle, not on distance to BELL_X/Y/Z.
 */
public class DistantBell {

    /* ---------- bell position ---------- */

    public static final double BELL_X =  274.5;
    public static final double BELL_Y =  220.5;
    public static final double BELL_Z =  4.5;

    /* ---------- rectangular propagation zone ------ */

    public static final double MIN_X = -280.0;
    public static final double MAX_X =  245.0;
    public static final double MIN_Z = -174.0;
    public static final double MAX_Z =  236.0;

    /* Centre and half-extents of the propagation zone. */
    public static final double CENTER_X = (MIN_X + MAX_X) / 2.0;
    /**
     * With the bounds above: CENTER_X = (-280 + 245) / 2 = -17.5 and CENTER_Z = (-174 + 236) / 2 =
     * 31.
     */
    public static final double CENTER_Z = (MIN_Z + MAX_Z) / 2.0;
    /**
     * HALF_X = 525 / 2 = 262.5 and HALF_Z = 410 / 2 = 205.
     */
    public static final double HALF_X   = (MAX_X - MIN_X) / 2.0;
    public static final double HALF_Z   = (MAX_Z - MIN_Z) / 2.0;

    /* ---------- timing / volume ------------------------------------------ */

    /** Game ticks between rings (5 minutes). */
    public static final int RING_INTERVAL = 6_000;

    public static final float MAX_VOLUME = 1.0f;

    /* ---------- volume model --------------------------------------------- */

    /**
     * Returns the distant-bell volume at the given world position.
     *
     * <p>Volume is zero at-or-beyond the rectangle's edge, and linearly increases
     * as the position approaches the rectangle's centre:
     * <pre>
     *   volume = MAX_VOLUME × (1 − max(|x−cx|/hx, |z−cz|/hz))
     * </pre>
     * where {@code cx,cz} is the centre and {@code hx,hz} the half-extents.
     * The {@code max} metric is Chebyshev distance in normalised [0,1] space,
     * which gives a rectangular falloff (not Euclidean).
     */
    public static float volumeAt(double x, double z) {
        double nx = Math.abs(x - CENTER_X) / HALF_X;
        double nz = Math.abs(z - CENTER_Z) / HALF_Z;
        double n  = Math.max(nx, nz);           // 0 = at centre, 1 = at boundary
        // Example: x = 113.75, z = 31 gives nx = 131.25 / 262.5 = 0.5 and nz = 0, so the volume is
        // 0.5.
        if (n >= 1.0) return 0f;
        return (float)((1.0 - n) * MAX_VOLUME);
    }

    /** True iff the position is within the rectangular propagation zone. */
    public static boolean inRange(double x, double z) {
        // The boundary itself counts as out of range, because the volume there is exactly zero.
        return volumeAt(x, z) > 0f;
    }
}
