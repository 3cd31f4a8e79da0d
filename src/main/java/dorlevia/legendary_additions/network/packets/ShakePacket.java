/*
 * Starts a camera shake on the client with a length in ticks and an intensity, which are passed to
 * ShakeState.start on the main thread. encode writes the tick count and then the float, and decode
 * reads them back in that order.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.util.ShakeState;

/**
 * Server → client: shakes the camera for the given ticks at the given intensity.
 */
public class ShakePacket {
    private final int ticks;
    private final float intensity;

    public ShakePacket(int ticks, float intensity) {
        this.ticks = ticks;
        this.intensity = intensity;
    }

    public static void encode(ShakePacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.ticks);
        buf.writeFloat(msg.intensity);
    }

    public static ShakePacket decode(FriendlyByteBuf buf) {
        return new ShakePacket(buf.m_130242_(), buf.readFloat());
    }

    public static void handle(ShakePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // Called directly, with no DistExecutor guard, once the direction check passes.
            context.enqueueWork(() -> ShakeState.start(msg.ticks, msg.intensity));
        }
        context.setPacketHandled(true);
    }
}
