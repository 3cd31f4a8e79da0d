/*
 * Round-trips a marker through encode and decode on a fresh byte buffer and expects an equal
 * marker, so encode and decode must write and read the same fields in the same order.
 */
package dorlevia.legendary_additions.playerlocator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PlayerLocatorMarkerTest {

    @Test
    void markerSurvivesTheWire() {
        PlayerLocatorMarker marker = new PlayerLocatorMarker(UUID.randomUUID(), new Vec3(0.6, -0.8, 0), 42.5f, 0x123456);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        marker.encode(buf);
        assertEquals(marker, PlayerLocatorMarker.decode(buf));
    }
}
