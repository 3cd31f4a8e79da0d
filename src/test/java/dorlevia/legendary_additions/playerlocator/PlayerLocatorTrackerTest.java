package dorlevia.legendary_additions.playerlocator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.commands.TestWorld;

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
        player.m_6034_(x, 64, z);
        return player;
    }

    private static List<UUID> ids(List<PlayerLocatorMarker> markers) {
        return markers.stream().map(m -> m.uuid).toList();
    }

    @Test
    void othersInRangeComeNearestFirstUpToTheCap() {
        ServerPlayer far = at("Far", 0, 30);
        ServerPlayer near = at("Near", 10, 0);
        ServerPlayer edge = at("Edge", -50, 0);
        ServerPlayer out = at("Out", 0, -50.5);
        List<ServerPlayer> all = List.of(viewer, far, near, edge, out);

        List<PlayerLocatorMarker> markers = PlayerLocatorTracker.buildFor(viewer, all, 50, 10);
        assertEquals(List.of(near.m_20148_(), far.m_20148_(), edge.m_20148_()), ids(markers));
        PlayerLocatorMarker first = markers.get(0);
        assertEquals(10f, first.distance);
        assertEquals(new Vec3(1, 0, 0), first.direction);
        assertEquals(LocatorColors.forUuid(near.m_20148_()), first.color);

        assertEquals(List.of(near.m_20148_(), far.m_20148_()), ids(PlayerLocatorTracker.buildFor(viewer, all, 50, 2)));
        assertEquals(4, PlayerLocatorTracker.buildFor(viewer, all, 0, 10).size());
        assertEquals(List.of(), PlayerLocatorTracker.buildFor(viewer, List.of(viewer, out), 50, 10));
    }

    @Test
    void equalDistancesAreOrderedByUuid() {
        ServerPlayer a = at("A", 20, 0);
        ServerPlayer b = at("B", -20, 0);
        ServerPlayer c = at("C", 0, 20);
        List<UUID> expected = List.of(a, b, c).stream().map(ServerPlayer::m_20148_).sorted(Comparator.naturalOrder()).toList();
        assertEquals(expected, ids(PlayerLocatorTracker.buildFor(viewer, List.of(c, a, b), 0, 3)));
    }
}
