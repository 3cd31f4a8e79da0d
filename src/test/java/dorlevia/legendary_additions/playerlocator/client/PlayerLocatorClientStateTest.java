/*
 * Checks the client marker cache and the smoothing done by SmoothedMarker. Each receive replaces
 * the whole marker set, but a UUID already present keeps its first colour. A marker moving to a
 * new target glides there over 500 ms, starting from where it is at the moment of the update. The
 * static cache is cleared after each test.
 */
package dorlevia.legendary_additions.playerlocator.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dorlevia.legendary_additions.playerlocator.PlayerLocatorMarker;

class PlayerLocatorClientStateTest {
    private static final UUID A = new UUID(0, 1);
    private static final UUID B = new UUID(0, 2);

    @AfterEach
    void tearDown() {
        PlayerLocatorClientState.clear();
    }

    @Test
    void eachPacketIsAFullSnapshot() {
        PlayerLocatorClientState.receive(List.of(new PlayerLocatorMarker(A, new Vec3(1, 0, 0), 5, 1), new PlayerLocatorMarker(B, new Vec3(0, 0, 1), 7, 2)));
        assertEquals(2, PlayerLocatorClientState.getInterpolatedMarkers().size());

        // A is missing from this snapshot, so it is dropped. B arrives with colour 9 but keeps
        // colour 2, the colour from its first snapshot.
        PlayerLocatorClientState.receive(List.of(new PlayerLocatorMarker(B, new Vec3(0, 0, 1), 7, 9)));
        List<PlayerLocatorMarker> markers = PlayerLocatorClientState.getInterpolatedMarkers();
        assertEquals(1, markers.size());
        assertEquals(B, markers.get(0).uuid);
        assertEquals(2, markers.get(0).color);

        // An empty snapshot clears every marker.
        PlayerLocatorClientState.receive(List.of());
        assertEquals(List.of(), PlayerLocatorClientState.getInterpolatedMarkers());
    }

    @Test
    void markersGlideToTheirNewPlaceOverHalfASecond() {
        SmoothedMarker marker = new SmoothedMarker(new PlayerLocatorMarker(A, new Vec3(1, 0, 0), 10, 1), 1000);
        marker.update(new PlayerLocatorMarker(A, new Vec3(0, 0, 1), 20, 1), 1000);
        // The glide runs from 1000 to 1500. At 1125, a quarter of the way, the distance is 10 +
        // 0.25 × 10 = 12.5, so distance moves linearly.
        assertEquals(12.5f, marker.currentDistance(1125));
        Vec3 halfway = marker.currentDirection(1250);
        // Halfway between (1, 0, 0) and (0, 0, 1), each component is sqrt(0.5), a unit vector. A
        // plain linear blend would give 0.5 instead.
        assertEquals(Math.sqrt(0.5), halfway.f_82479_, 1e-9);
        assertEquals(Math.sqrt(0.5), halfway.f_82481_, 1e-9);
        assertEquals(20f, marker.currentDistance(1500));

        // A new target mid-glide starts from where the marker is now.
        marker.update(new PlayerLocatorMarker(A, new Vec3(0, 0, 1), 30, 1), 1250);
        // At 1250 the old glide is halfway, at 15. The new glide starts from 15 and reaches 30 at
        // 1750, which is 1250 + 500.
        assertEquals(15f, marker.currentDistance(1250));
        assertEquals(30f, marker.currentDistance(1750));
    }
}
