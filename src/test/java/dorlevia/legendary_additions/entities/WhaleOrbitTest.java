/*
 * Checks WhaleOrbit's position along its circle and its round trip through a FriendlyByteBuf. The
 * constructor takes a UUID, then centre x, y and z, radius, speed and phase. angleAt, xAt and zAt
 * give the angle and the x and z position at a tick.
 */
package dorlevia.legendary_additions.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;

class WhaleOrbitTest {

    @Test
    void positionCirclesTheCentreAtSpeedOverRadius() {
        // A 10-block ring at speed pi/20 turns pi/200 a tick: a quarter turn in 100 ticks.
        WhaleOrbit orbit = new WhaleOrbit(UUID.randomUUID(), 100, 150, -20, 10, Math.PI / 20, 0);
        // At tick 0 the angle is 0, so x is 100 + 10 = 110 and z sits on the centre at -20. At
        // tick 100 the angle is pi/2, giving x 100 and z -20 + 10 = -10. At tick 200 the angle is
        // pi, giving x 90.
        assertEquals(110, orbit.xAt(0), 1e-9);
        assertEquals(-20, orbit.zAt(0), 1e-9);
        assertEquals(100, orbit.xAt(100), 1e-9);
        assertEquals(-10, orbit.zAt(100), 1e-9);
        assertEquals(90, orbit.xAt(200), 1e-9);
    }

    @Test
    void phaseShiftsTheStartAndZeroRadiusStaysOnTheCentre() {
        // A phase of pi starts the point on the far side of the centre: 0 + 10·cos(pi) = -10.
        WhaleOrbit shifted = new WhaleOrbit(UUID.randomUUID(), 0, 0, 0, 10, 1, Math.PI);
        assertEquals(-10, shifted.xAt(0), 1e-9);
        WhaleOrbit still = new WhaleOrbit(UUID.randomUUID(), 5, 0, 7, 0, 2, 0);
        // With radius 0 the angle still advances by the speed, reaching 2.0 after one tick, while
        // x and z stay on the centre.
        assertEquals(2.0, still.angleAt(1), 1e-9);
        assertEquals(5, still.xAt(1000), 1e-9);
        assertEquals(7, still.zAt(1000), 1e-9);
    }

    @Test
    void survivesTheWire() {
        WhaleOrbit orbit = new WhaleOrbit(UUID.randomUUID(), 1.5, 2.5, 3.5, 24, 0.4, 1.25);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        orbit.write(buf);
        // read must take the fields back in the order write put them; only then is the result
        // equal to the original.
        assertEquals(orbit, WhaleOrbit.read(buf));
    }
}
