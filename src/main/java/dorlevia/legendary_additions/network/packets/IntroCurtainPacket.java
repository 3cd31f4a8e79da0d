/*
 * An empty server-to-client signal: on the client main thread it calls
 * ClientIntroVideoHelper.showCurtain.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.client.video.ClientIntroVideoHelper;

/**
 * Server → client: covers the screen with the black curtain until the intro video starts.
 */
public class IntroCurtainPacket {

    /**
     * There are no fields, so nothing is written, and decode builds a new empty instance.
     */
    public static void encode(IntroCurtainPacket msg, FriendlyByteBuf buf) {
    }

    public static IntroCurtainPacket decode(FriendlyByteBuf buf) {
        return new IntroCurtainPacket();
    }

    public static void handle(IntroCurtainPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // The call runs on the main thread and only on a client, so the client-only video
            // helper is never loaded on a server.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientIntroVideoHelper.showCurtain()));
        }
        context.setPacketHandled(true);
    }
}
