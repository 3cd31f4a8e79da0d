/*
 * Sends one video path from server to client, where handle queues it in ClientIntroVideoHelper on
 * the main thread. The path is the only field, written and read as a single value.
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
 * Server → client: queues a video, by its path relative to the game directory.
 */
public class PlayIntroVideoPacket {
    private final String path;

    public PlayIntroVideoPacket(String path) {
        this.path = path;
    }

    public static void encode(PlayIntroVideoPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.path);
    }

    public static PlayIntroVideoPacket decode(FriendlyByteBuf buf) {
        return new PlayIntroVideoPacket(buf.m_130277_());
    }

    public static void handle(PlayIntroVideoPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // enqueueWork moves the queue call from the network thread to the main thread, and
            // unsafeRunWhenOn skips it outside a client.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientIntroVideoHelper.queue(msg.path)));
        }
        // Set in both directions, so a stray server-bound copy is dropped.
        context.setPacketHandled(true);
    }
}
