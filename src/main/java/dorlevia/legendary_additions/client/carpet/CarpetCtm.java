/*
 * Picks, for each quarter of a carpet block, which of four sprite tiles to draw and how many
 * quarter turns to rotate it, based on the neighbour flags in CarpetConnections. Each corner reads
 * the two cardinals that bound it and the diagonal between them. tileFor must run first, because
 * rotationFor branches on its result.
 */
package dorlevia.legendary_additions.client.carpet;

public class CarpetCtm {

    /* tile indices */
    public static final int INTERIOR = 0;
    public static final int EDGE     = 1;
    public static final int OUTER    = 2;
    public static final int INNER    = 3;
    public static final int BASE     = 4;

    /* corner indices */
    public static final int NW = 0;
    public static final int NE = 1;
    public static final int SE = 2;
    public static final int SW = 3;

    /* pick the tile for one corner */
    public static int tileFor(int corner, CarpetConnections c) {

        // For NE this reads n, e and ne; a corner outside 0 to 3 reads all false and so gets
        // OUTER.
        boolean cardA = cardinalA(corner, c);
        boolean cardB = cardinalB(corner, c);
        boolean diag = diagonal(corner, c);

        if (!cardA && !cardB) {
            return OUTER;
        }

        // When both sides connect but the diagonal is missing, the corner is an inner corner: NE
        // with n and e but no ne gives INNER.
        if (cardA && cardB && !diag) {
            return INNER;
        }

        if (cardA && cardB) {
            return INTERIOR;
        }

        // Reached only when exactly one cardinal connects, for example NE with n only.
        return EDGE;
    }

    /* how many 90-degree turns */
    public static int rotationFor(int corner, CarpetConnections c, int tile) {

        /* these tiles turn with the corner only */
        if (tile == INTERIOR || tile == OUTER || tile == INNER) {
            // Here the corner alone sets the turn, so one picture is rotated around the block: NW
            // gets 0, SW 1, SE 2 and NE 3.
            switch (corner) {
                case NW: return 0;
                case NE: return 3;
                case SE: return 2;
                case SW: return 1;
                default: return 0;
            }
        }

        /* edge tile also depends on which side connects */
        if (tile == EDGE) {
            boolean cardA, cardB;

            switch (corner) {
                case NW: cardA = c.n; cardB = c.w; break;
                case NE: cardA = c.n; cardB = c.e; break;
                case SE: cardA = c.s; cardB = c.e; break;
                case SW: cardA = c.s; cardB = c.w; break;
                default: return 0;
            }

            // EDGE means one side connects, and the turn depends on which one: NE with n gives 3,
            // and NE with e gives 0.
            switch (corner) {

                case NW:
                    if (cardA) return 1;
                    if (cardB) return 0;
                    return 2;

                case NE:
                    if (cardA) return 3;
                    return 0;

                case SE:
                    if (cardA) return 3;
                    if (cardB) return 2;
                    return 0;

                case SW:
                    if (cardA) return 1;
                    return 2;
            }
        }

        /* anything else gets no rotation */
        return 0;
    }

    /* helpers */

    private static boolean cardinalA(int corner, CarpetConnections c) {
        switch (corner) {
            case NW: return c.n;
            case NE: return c.n;
            case SE: return c.s;
            case SW: return c.s;
            default: return false;
        }
    }

    private static boolean cardinalB(int corner, CarpetConnections c) {
        switch (corner) {
            case NW: return c.w;
            case NE: return c.e;
            case SE: return c.e;
            case SW: return c.w;
            default: return false;
        }
    }

    private static boolean diagonal(int corner, CarpetConnections c) {
        switch (corner) {
            case NW: return c.nw;
            case NE: return c.ne;
            case SE: return c.se;
            case SW: return c.sw;
            default: return false;
        }
    }
}
