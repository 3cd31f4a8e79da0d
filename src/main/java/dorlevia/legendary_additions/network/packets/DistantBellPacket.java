/*
 * An empty server-to-client signal: on the client main thread it calls ClientDistantBell.play, and
 * the client decides the volume.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.bell.ClientDistantBell;

/**
 * Server → client: the distant bell tolls; the client decides how loud it is where the player stands.
 */
public class DistantBellPacket {

    /**
     * There are no fields, so nothing is written, and decode builds a new empty instance.
     */
    public static void encode(DistantBellPacket msg, FriendlyByteBuf buf) {
    }

    public static DistantBellPacket decode(FriendlyByteBuf buf) {
        return new DistantBellPacket();
    }

    public static void handle(DistantBellPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // The call runs on the main thread and only on a client, so the client-only class is
            // never loaded on a server.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientDistantBell.play()));
        }
        context.setPacketHandled(true);
    }
}
