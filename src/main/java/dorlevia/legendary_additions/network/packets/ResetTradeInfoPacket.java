/*
 * Tells the client whether the open merchant's trades may be reset and at what cost, for
 * ClientResetTradeInfo to hold. encode and decode carry the flag first and then the cost, and
 * handle stores both on the client's main thread.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.client.ClientResetTradeInfo;

/**
 * Server → client: whether the open merchant's trades may be reset, and what that costs now.
 */
public class ResetTradeInfoPacket {
    private final boolean allowed;
    private final int cost;

    public ResetTradeInfoPacket(boolean allowed, int cost) {
        this.allowed = allowed;
        this.cost = cost;
    }

    public static void encode(ResetTradeInfoPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.allowed);
        // decode reads the flag first and the cost second, matching this order.
        buf.m_130130_(msg.cost);
    }

    public static ResetTradeInfoPacket decode(FriendlyByteBuf buf) {
        return new ResetTradeInfoPacket(buf.readBoolean(), buf.m_130242_());
    }

    public static void handle(ResetTradeInfoPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // The nested supplier keeps ClientResetTradeInfo from loading outside a client.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientResetTradeInfo.set(msg.allowed, msg.cost)));
        }
        context.setPacketHandled(true);
    }
}
