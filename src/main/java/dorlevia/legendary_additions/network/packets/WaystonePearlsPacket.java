/*
 * Client-side pearl count sync: the server writes one int, and on receipt it is handed to
 * WaystonePearls.setClientCount on the queued work thread. encode and decode use a matching write
 * and read call pair for the value.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.integration.waystones.WaystonePearls;

/**
 * Server -> client: sets the client-side waystone pearl count.
 */
public class WaystonePearlsPacket {

    private final int count;

    public WaystonePearlsPacket(int count) {
        this.count = count;
    }

    public static void encode(WaystonePearlsPacket message, FriendlyByteBuf buf) {
        buf.m_130130_(message.count);
    }

    public static WaystonePearlsPacket decode(FriendlyByteBuf buf) {
        return new WaystonePearlsPacket(buf.m_130242_());
    }

    public static void handle(WaystonePearlsPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Messages in the other direction are dropped without effect but still marked handled.
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            context.enqueueWork(() -> WaystonePearls.setClientCount(message.count));
        }
        context.setPacketHandled(true);
    }
}
