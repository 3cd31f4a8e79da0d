/*
 * A server-to-client message pairing a player UUID with a floating flag. On the client main thread
 * it goes to ClientDandelionState.update, one player per message, so any player's state can be
 * sent, not only the receiver's.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.dandelion.ClientDandelionState;

/**
 * Server → client: whether the given player is floating on a dandelion.
 */
public class DandelionStatePacket {
    private final UUID playerId;
    private final boolean active;

    public DandelionStatePacket(UUID playerId, boolean active) {
        this.playerId = playerId;
        this.active = active;
    }

    public static void encode(DandelionStatePacket msg, FriendlyByteBuf buf) {
        // On the wire the UUID comes first and the boolean second; decode must read them in that
        // order.
        buf.m_130077_(msg.playerId);
        buf.writeBoolean(msg.active);
    }

    public static DandelionStatePacket decode(FriendlyByteBuf buf) {
        return new DandelionStatePacket(buf.m_130259_(), buf.readBoolean());
    }

    public static void handle(DandelionStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // A copy that reaches the server is dropped, though still marked handled.
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // DistExecutor keeps the client-only state class from being loaded on a dedicated
            // server.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientDandelionState.update(msg.playerId, msg.active)));
        }
        context.setPacketHandled(true);
    }
}
