/*
 * Tests how the tracker chooses markers for other players and the death marker for a viewer.
 * buildFor takes the viewer, a candidate list, a range and a cap, and returns markers nearest
 * first, with ties ordered by UUID. deathMarkerFor needs the config flag and the ability grant,
 * gives no marker for a death in another dimension, and stops once the viewer comes close. Each
 * test starts with a viewer at 0 64 0, and the death locator config flag is reset afterwards.
 */
package dorlevia.legendary_additions.playerlocator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.capabilities.death_position.DeathPositionCapability;
import dorlevia.legendary_additions.capabilities.death_position.DeathPositionProvider;
import dorlevia.legendary_additions.commands.TestWorld;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.events.DeathPositionEvents;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityIds;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.CommandAbilityData;
import dorlevia.legendary_additions.util.CapabilityUtil;

class PlayerLocatorTrackerTest {
    @TempDir
    Path world;

    private MinecraftServer server;
    private ServerPlayer viewer;

    @BeforeEach
    void setUp() {
        server = TestWorld.server(world);
        viewer = at("Viewer", 0, 0);
    }

    private ServerPlayer at(String name, double x, double z) {
        ServerPlayer player = TestWorld.player(server, name, false);
        // Every player stands at height 64, so all distances are horizontal.
        player.m_6034_(x, 64, z);
        return player;
    }

    private static List<UUID> ids(List<PlayerLocatorMarker> markers) {
        return markers.stream().map(m -> m.uuid).toList();
    }

    @Test
    void othersInRangeComeNearestFirstUpToTheCap() {
        // Distances from the viewer: Far 30, Near 10, Edge exactly 50 and Out 50.5. With range 50,
        // Edge is included and Out is not, so the range is inclusive.
        ServerPlayer far = at("Far", 0, 30);
        ServerPlayer near = at("Near", 10, 0);
        ServerPlayer edge = at("Edge", -50, 0);
        ServerPlayer out = at("Out", 0, -50.5);
        List<ServerPlayer> all = List.of(viewer, far, near, edge, out);

        // The viewer appears in the candidate list but never in the result.
        List<PlayerLocatorMarker> markers = PlayerLocatorTracker.buildFor(viewer, all, 50, 10);
        assertEquals(List.of(near.m_20148_(), far.m_20148_(), edge.m_20148_()), ids(markers));
        PlayerLocatorMarker first = markers.get(0);
        // Near is 10 blocks along +x, so the distance is 10 and the direction is the unit vector
        // (1, 0, 0).
        assertEquals(10f, first.distance);
        assertEquals(new Vec3(1, 0, 0), first.direction);
        assertEquals(LocatorColors.forUuid(near.m_20148_()), first.color);

        // A cap of 2 keeps Near and Far, so the cap is applied after sorting by distance.
        assertEquals(List.of(near.m_20148_(), far.m_20148_()), ids(PlayerLocatorTracker.buildFor(viewer, all, 50, 2)));
        // A range of 0 returns all four other players, so zero means no range limit.
        assertEquals(4, PlayerLocatorTracker.buildFor(viewer, all, 0, 10).size());
        // The only other player is out of range, so the result is empty.
        assertEquals(List.of(), PlayerLocatorTracker.buildFor(viewer, List.of(viewer, out), 50, 10));
    }

    @Test
    void equalDistancesAreOrderedByUuid() {
        ServerPlayer a = at("A", 20, 0);
        ServerPlayer b = at("B", -20, 0);
        ServerPlayer c = at("C", 0, 20);
        List<UUID> expected = List.of(a, b, c).stream().map(ServerPlayer::m_20148_).sorted(Comparator.naturalOrder()).toList();
        // A, B and C all stand 20 blocks away and are passed in the order C, A, B. The result
        // follows UUID natural order regardless of input order.
        assertEquals(expected, ids(PlayerLocatorTracker.buildFor(viewer, List.of(c, a, b), 0, 3)));
    }

    @AfterEach
    void tearDown() {
        // Reset because the flag is static and this test turns it on.
        Config.Baked.deathLocatorEnabled = false;
    }

    @Test
    void deathMarkerPointsToAnUnclearedDeathHereUntilTheViewerArrives() {
        // Subscribes the death handlers unless a started mod already has.
        if (!viewer.getCapability(DeathPositionProvider.DEATH_POSITION_CAPABILITY).isPresent()) {
            MinecraftForge.EVENT_BUS.register(DeathPositionEvents.class);
            // A new player is made after registering, because the existing viewer was created
            // without the capability.
            viewer = at("Viewer2", 0, 0);
        }
        Config.Baked.deathLocatorEnabled = true;
        DeathPositionCapability deaths = CapabilityUtil.getDeathPositionCapability(viewer);
        // A death at 99 64 0 in the overworld gives no marker until the ability is granted.
        deaths.addDeath(new BlockPos(99, 64, 0), Level.f_46428_, "fall");
        assertNull(PlayerLocatorTracker.deathMarkerFor(viewer, 5));

        CommandAbilityData.get(server).grant(viewer.m_20148_(), AbilityIds.DEATH_LOCATOR);
        PlayerLocatorMarker marker = PlayerLocatorTracker.deathMarkerFor(viewer, 5);
        assertEquals(PlayerLocatorMarker.DEATH_MARKER, marker.uuid);
        // The block centre is at x 99.5, so from the origin the distance is 99.5 and the direction
        // points along +x.
        assertEquals(99.5f, marker.distance, 0.01f);
        assertEquals(1.0, marker.direction.f_82479_, 1e-3);

        // At x 97 the death is 2.5 away, inside the radius of 5, so no marker is given and the
        // cleared-death value becomes 1.
        viewer.m_6034_(97, 64, 0);
        assertNull(PlayerLocatorTracker.deathMarkerFor(viewer, 5));
        assertEquals(1, deaths.getLocatorClearedDeath());
        viewer.m_6034_(0, 64, 0);
        // Going back to the origin does not bring the marker back, so the death stays cleared.
        assertNull(PlayerLocatorTracker.deathMarkerFor(viewer, 5));

        deaths.addDeath(new BlockPos(99, 64, 0), ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_nether")), "lava");
        // A newer death in the nether gives no marker to a viewer in the overworld.
        assertNull(PlayerLocatorTracker.deathMarkerFor(viewer, 5));
    }
}
