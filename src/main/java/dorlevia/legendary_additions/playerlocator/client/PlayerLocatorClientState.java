package dorlevia.legendary_additions.playerlocator.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import dorlevia.legendary_additions.playerlocator.PlayerLocatorMarker;

/**
 * Client-side store of the latest marker list received from the server,
 * kept as one {@link SmoothedMarker} per player so markers move smoothly
 * between updates.
 */
public class PlayerLocatorClientState {

    /**
     * Concurrent map, so rendering can iterate while receive() adds or removes entries without a
     * ConcurrentModificationException.
     */
    private static final Map<UUID, SmoothedMarker> SMOOTHED = new ConcurrentHashMap<>();

    /**
     * Each call is treated as a full snapshot. Players absent from it are dropped, and an empty
     * list clears everything. Color is fixed at creation, so later colors for a known UUID are
     * ignored.
     */
    public static void receive(List<PlayerLocatorMarker> incoming) {
        long now = System.currentTimeMillis();
        Set<UUID> incomingUuids = new HashSet<>(incoming.size());

        for (PlayerLocatorMarker marker : incoming) {
            incomingUuids.add(marker.uuid);
            SmoothedMarker existing = SMOOTHED.get(marker.uuid);
            if (existing == null) {
                SMOOTHED.put(marker.uuid, new SmoothedMarker(marker, now));
            } else {
                existing.update(marker, now);
            }
        }

        // Runs after the loop so that markers which were just updated are kept.
        SMOOTHED.keySet().removeIf(uuid -> !incomingUuids.contains(uuid));
    }

    /**
     * @return a fresh list of markers reflecting the currently-interpolated
     *         direction and distance for each player; never null.
     */
    public static List<PlayerLocatorMarker> getInterpolatedMarkers() {
        if (SMOOTHED.isEmpty()) return Collections.emptyList();
        long now = System.currentTimeMillis();
        List<PlayerLocatorMarker> out = new ArrayList<>(SMOOTHED.size());
        for (SmoothedMarker smoothed : SMOOTHED.values()) {
            // New marker objects are built every call, so callers never hold live smoothing state.
            out.add(new PlayerLocatorMarker(smoothed.uuid, smoothed.currentDirection(now),
                    smoothed.currentDistance(now), smoothed.color));
        }
        return out;
    }

    public static void clear() {
        SMOOTHED.clear();
    }
}
