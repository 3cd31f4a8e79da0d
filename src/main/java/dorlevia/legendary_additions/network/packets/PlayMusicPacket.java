/*
 * Sends a sound event id from server to client and starts it through MusicPlayer on the client's
 * main thread. The id is the only field, so encode and decode move just that one value.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.client.sound.MusicPlayer;

/**
 * Server → client: plays a music track by its sound event id.
 */
public class PlayMusicPacket {
    private final ResourceLocation soundId;

    public PlayMusicPacket(ResourceLocation soundId) {
        this.soundId = soundId;
    }

    public static void encode(PlayMusicPacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.soundId);
    }

    public static PlayMusicPacket decode(FriendlyByteBuf buf) {
        return new PlayMusicPacket(buf.m_130281_());
    }

    public static void handle(PlayMusicPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // This is a client-only call. A dedicated server never loads MusicPlayer, because the
            // nested supplier is evaluated only on a client.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> MusicPlayer.play(msg.soundId)));
        }
        // Marking the packet handled in both directions keeps wrong-way copies from being
        // reported.
        context.setPacketHandled(true);
    }
}
