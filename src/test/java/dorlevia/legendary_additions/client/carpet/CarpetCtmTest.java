/*
 * Checks CarpetCtm's choice of tile and rotation for each corner of a carpet. The input is a
 * CarpetConnections of eight flags, given as north, east, south, west, then the diagonals NE, SE,
 * SW and NW.
 */
package dorlevia.legendary_additions.client.carpet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CarpetCtmTest {

    private static CarpetConnections conn(boolean n, boolean e, boolean s, boolean w, boolean ne, boolean se, boolean sw, boolean nw) {
        return new CarpetConnections(n, e, s, w, ne, se, sw, nw);
    }

    @Test
    void cornerTileFollowsItsTwoSidesAndDiagonal() {
        CarpetConnections alone = conn(false, false, false, false, false, false, false, false);
        CarpetConnections full = conn(true, true, true, true, true, true, true, true);
        // Everything is connected except the north-east diagonal.
        CarpetConnections notched = conn(true, true, true, true, false, true, true, true);
        // Walks the int range from NW up to SW; the all-false and all-true cases must give the
        // same tile for each corner.
        for (int corner = CarpetCtm.NW; corner <= CarpetCtm.SW; corner++) {
            assertEquals(CarpetCtm.OUTER, CarpetCtm.tileFor(corner, alone));
            assertEquals(CarpetCtm.INTERIOR, CarpetCtm.tileFor(corner, full));
        }
        // NE has both of its sides but not its diagonal, so it gets INNER; SW still has its
        // diagonal, so it stays INTERIOR.
        assertEquals(CarpetCtm.INNER, CarpetCtm.tileFor(CarpetCtm.NE, notched));
        assertEquals(CarpetCtm.INTERIOR, CarpetCtm.tileFor(CarpetCtm.SW, notched));
        // A diagonal alone does not connect.
        assertEquals(CarpetCtm.OUTER, CarpetCtm.tileFor(CarpetCtm.NW, conn(false, false, false, false, false, false, false, true)));
    }

    @Test
    void edgeRotationDependsOnTheConnectedSide() {
        CarpetConnections northOnly = conn(true, false, false, false, false, false, false, false);
        assertEquals(CarpetCtm.EDGE, CarpetCtm.tileFor(CarpetCtm.NW, northOnly));
        // With only north connected, NW and NE both get EDGE but with rotations 1 and 3. With only
        // east, NE and SE get 0 and 2.
        assertEquals(1, CarpetCtm.rotationFor(CarpetCtm.NW, northOnly, CarpetCtm.EDGE));
        assertEquals(3, CarpetCtm.rotationFor(CarpetCtm.NE, northOnly, CarpetCtm.EDGE));
        CarpetConnections eastOnly = conn(false, true, false, false, false, false, false, false);
        assertEquals(0, CarpetCtm.rotationFor(CarpetCtm.NE, eastOnly, CarpetCtm.EDGE));
        assertEquals(2, CarpetCtm.rotationFor(CarpetCtm.SE, eastOnly, CarpetCtm.EDGE));
        // Corner tiles turn with the corner alone.
        assertEquals(3, CarpetCtm.rotationFor(CarpetCtm.NE, northOnly, CarpetCtm.OUTER));
        assertEquals(1, CarpetCtm.rotationFor(CarpetCtm.SW, northOnly, CarpetCtm.INNER));
    }
}
