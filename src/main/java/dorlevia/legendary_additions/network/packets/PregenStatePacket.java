/*
 * Reports overworld pre-generation status from server to client: a generating flag, a percent and
 * a number of paused seconds. handle stores them with OverworldPregen.setClientGenerating on the
 * main thread.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.level.OverworldPregen;

/**
 * Server → client: whether the overworld is being pre-generated, how far along, and for how many
 * seconds it is paused.
 */
public class PregenStatePacket {
    private final boolean generating;
    private final int percent;
    private final int pausedSeconds;

    public PregenStatePacket(boolean generating, int percent, int pausedSeconds) {
        this.generating = generating;
        this.percent = percent;
        this.pausedSeconds = pausedSeconds;
    }

    public static void encode(PregenStatePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.generating);
        // Both ints use the same write call, and decode reads percent before paused seconds.
        // Swapping the order on only one side would silently swap the two values.
        buf.m_130130_(msg.percent);
        buf.m_130130_(msg.pausedSeconds);
    }

    public static PregenStatePacket decode(FriendlyByteBuf buf) {
        return new PregenStatePacket(buf.readBoolean(), buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(PregenStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // This packet has no DistExecutor guard, unlike the screen packets; the call goes
            // straight to OverworldPregen once the direction check passes.
            context.enqueueWork(() -> OverworldPregen.setClientGenerating(msg.generating, msg.percent, msg.pausedSeconds));
        }
        context.setPacketHandled(true);
    }
}
