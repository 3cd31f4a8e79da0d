/*
 * Checks how DistantBell sets loudness by position: volumeAt is 1 at the zone centre and falls
 * linearly to 0 at the edge, with the farther-out axis deciding, and inRange is false at the edge.
 */
package dorlevia.legendary_additions.bell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DistantBellTest {

    @Test
    void volumeFallsLinearlyFromTheZoneCentreToZeroAtItsEdge() {
        // The centre is compared as an exact float, so volumeAt must return exactly 1.0f there.
        assertEquals(1.0f, DistantBell.volumeAt(DistantBell.CENTER_X, DistantBell.CENTER_Z));
        // Halfway out along x, and the farther axis wins when both are off-centre.
        assertEquals(0.5f, DistantBell.volumeAt(113.75, 31.0));
        // This is 0.25 of HALF_X out on x and 0.5 of HALF_Z out on z, which gives 0.5, so the
        // larger fraction sets the volume.
        assertEquals(0.5f, DistantBell.volumeAt(DistantBell.CENTER_X + 0.25 * DistantBell.HALF_X, DistantBell.CENTER_Z + 0.5 * DistantBell.HALF_Z));
        assertTrue(DistantBell.inRange(0.0, 0.0));
    }

    @Test
    void edgeAndOutsideAreSilent() {
        assertEquals(0f, DistantBell.volumeAt(DistantBell.MAX_X, DistantBell.CENTER_Z));
        assertFalse(DistantBell.inRange(DistantBell.MAX_X, DistantBell.CENTER_Z));
        // The bell's own position also gives silence.
        assertEquals(0f, DistantBell.volumeAt(DistantBell.BELL_X, DistantBell.BELL_Z));
        // A point far out on z gives 0, not a negative volume.
        assertEquals(0f, DistantBell.volumeAt(0.0, -500.0));
    }
}
