package dorlevia.legendary_additions.playerlocator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import dorlevia.legendary_additions.capabilities.death_position.DeathPositionCapability;
import dorlevia.legendary_additions.capabilities.death_position.DeathRecord;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityIds;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityQuery;
import dorlevia.legendary_additions.util.CapabilityUtil;
import dorlevia.legendary_additions.util.DimensionNameUtil;

/**
 * Server-side scan that decides which players are fed to the Player Locator HUD for a viewer.
 */
public final class PlayerLocatorTracker {

    private PlayerLocatorTracker() {}

    /**
     * Builds the locator marker list for {@code viewer} from the same-dimension {@code sameDimCandidates}.
     *
     * <p>Candidates outside the configured range are dropped, the rest are sorted nearest-first (ties broken
     * deterministically by UUID), capped, and turned into {@link PlayerLocatorMarker}s.
     */
    public static List<PlayerLocatorMarker> buildFor(ServerPlayer viewer,
                                                     List<ServerPlayer> sameDimCandidates,
                                                     int maxDistance,
                                                     int maxMarkers) {
        Vec3 viewerPos = viewer.m_20182_();
        // A maxDistance of 0 or less means no range limit. The double cast keeps the square from
        // overflowing int, which 50000 * 50000 would.
        double maxDistSqr = maxDistance <= 0
                ? Double.POSITIVE_INFINITY
                : (double) maxDistance * maxDistance;

        List<Candidate> candidates = new ArrayList<>(sameDimCandidates.size());
        for (ServerPlayer other : sameDimCandidates) {
            if (other == viewer || other.m_5833_()) continue; // never the viewer; spectators are hidden
            double distSqr = viewerPos.m_82557_(other.m_20182_());
            // Compares squared distances to skip a sqrt per candidate. A player exactly at
            // maxDistance is kept.
            if (distSqr > maxDistSqr) continue;
            candidates.add(new Candidate(other, distSqr));
        }

        // The empty result is an immutable List.of(), unlike the ArrayList returned below.
        if (candidates.isEmpty()) return List.of();

        // Equal distances fall back to UUID order, so the capped set doesn't flicker between
        // scans.
        candidates.sort(Comparator.<Candidate>comparingDouble(c -> c.distSqr)
                .thenComparing(c -> c.player.m_20148_()));

        int count = Math.min(maxMarkers, candidates.size());
        List<PlayerLocatorMarker> markers = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Candidate c = candidates.get(i);
            float distance = (float) Math.sqrt(c.distSqr);
            Vec3 delta = c.player.m_20182_().m_82546_(viewerPos);
            // Two players at the same position have a zero delta, so a fixed +X direction avoids
            // normalising a zero vector.
            Vec3 direction = delta.m_82556_() > 1e-9 ? delta.m_82541_() : new Vec3(1.0, 0.0, 0.0);
            int color = LocatorColors.forUuid(c.player.m_20148_());
            markers.add(new PlayerLocatorMarker(c.player.m_20148_(), direction, distance, color));
        }
        return markers;
    }

    /**
     * Builds the death marker for {@code viewer}, or {@code null} when it shouldn't be shown.
     *
     * <p>The marker is shown only when the death locator is enabled, the viewer is alive and has the Death Locator
     * ability, and the latest death is not yet cleared and lies in the viewer's current dimension. Once a
     * non-spectator viewer comes within {@code clearRadius} blocks of the death point, the death is marked as cleared
     * and a confirmation message is shown.
     */
    public static PlayerLocatorMarker deathMarkerFor(ServerPlayer viewer, int clearRadius) {
        if (!Config.Baked.deathLocatorEnabled) return null;
        if (!viewer.m_6084_()) return null; // only living players
        // Only characters with the Death Locator ability see the marker.
        if (!AbilityQuery.has(viewer, AbilityIds.DEATH_LOCATOR)) return null;

        DeathPositionCapability cap = CapabilityUtil.getDeathPositionCapability(viewer);
        DeathRecord record = cap.getLatestDeathRecord();
        // Clearing stores the death's number, so a later death with a different number shows
        // again.
        if (record == null || record.number == cap.getLocatorClearedDeath()) return null; // no uncleared death

        // Only point to a death in the player's current dimension; otherwise show nothing (no cross-dim pings).
        if (!record.dimension.equals(DimensionNameUtil.pretty(viewer.m_9236_().m_46472_()))) return null;

        Vec3 target = Vec3.m_82539_(record.pos);
        Vec3 delta = target.m_82546_(viewer.m_20182_());
        double distSqr = delta.m_82556_();

        // clearRadius 0 clears only at the exact point. The double cast keeps the square from
        // overflowing int.
        if (distSqr <= (double) clearRadius * clearRadius) {
            // The viewer has reached the death point: clear it, tell them, and stop showing the marker.
            if (!viewer.m_5833_()) {
                cap.setLocatorClearedDeath(record.number);
                viewer.m_5661_(Component.m_237115_("chat.legendary_additions.death_marker_found"), true);
            }
            return null;
        }

        Vec3 direction = distSqr > 1e-9 ? delta.m_82541_() : new Vec3(1.0, 0.0, 0.0);
        return new PlayerLocatorMarker(PlayerLocatorMarker.DEATH_MARKER, direction, (float) Math.sqrt(distSqr), PlayerLocatorMarker.DEATH_COLOR);
    }

    /**
     * Caches distSqr so the sort doesn't recompute it per comparison.
     */
    private static final class Candidate {
        final ServerPlayer player;
        final double distSqr;

        Candidate(ServerPlayer player, double distSqr) {
            this.player = player;
            this.distSqr = distSqr;
        }
    }
}
