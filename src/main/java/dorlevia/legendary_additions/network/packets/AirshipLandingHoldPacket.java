/*
 * A one-boolean message from server to client: encode writes the flag, decode reads it back into a
 * new instance, and handle passes it to ClientLandingHold.set on the client's main thread.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.client.ClientLandingHold;

/**
 * Server → client: starts or ends the landing hold that freezes the local player's motion.
 */
public class AirshipLandingHoldPacket {
    private final boolean hold;

    public AirshipLandingHoldPacket(boolean hold) {
        this.hold = hold;
    }

    public static void encode(AirshipLandingHoldPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.hold);
    }

    public static AirshipLandingHoldPacket decode(FriendlyByteBuf buf) {
        return new AirshipLandingHoldPacket(buf.readBoolean());
    }

    public static void handle(AirshipLandingHoldPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // A copy that reaches the server does nothing, yet it is still marked handled below.
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // enqueueWork moves the change onto the main thread, and DistExecutor keeps the
            // client-only class from being loaded on a dedicated server.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientLandingHold.set(msg.hold)));
        }
        context.setPacketHandled(true);
    }
}
