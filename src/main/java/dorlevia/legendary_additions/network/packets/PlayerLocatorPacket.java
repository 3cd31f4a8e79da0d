/*
 * Ships the whole list of locator markers for one player from server to client and passes it to
 * PlayerLocatorClientState.receive on the main thread. Each marker encodes and decodes itself.
 * This class adds only a count in front, so the list can be any length, including empty.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.playerlocator.PlayerLocatorMarker;
import dorlevia.legendary_additions.playerlocator.client.PlayerLocatorClientState;

/**
 * Server → client: the full list of locator markers this player sees now.
 */
public class PlayerLocatorPacket {
    /**
     * Order is kept as sent, since decode adds markers back in loop order.
     */
    private final List<PlayerLocatorMarker> markers;

    public PlayerLocatorPacket(List<PlayerLocatorMarker> markers) {
        this.markers = markers;
    }

    /**
     * The count goes first so decode knows how many markers follow.
     */
    public static void encode(PlayerLocatorPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.markers.size());
        for (PlayerLocatorMarker marker : msg.markers) {
            marker.encode(buf);
        }
    }

    public static PlayerLocatorPacket decode(FriendlyByteBuf buf) {
        // A count of 0 makes the loop below run zero times, giving an empty list.
        int count = buf.m_130242_();
        // Presized from the count, so the list does not regrow while markers are added.
        List<PlayerLocatorMarker> markers = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            markers.add(PlayerLocatorMarker.decode(buf));
        }
        return new PlayerLocatorPacket(markers);
    }

    public static void handle(PlayerLocatorPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> PlayerLocatorClientState.receive(msg.markers)));
        }
        context.setPacketHandled(true);
    }
}
