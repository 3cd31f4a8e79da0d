/*
 * Tells a client to run a screen fade with fade-in, hold and fade-out lengths and a color. The
 * handler passes these to ClientFadeState.start on the client's main thread.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.client.ClientFadeState;

/**
 * Server → client: fade the screen in, hold, and fade it out again in the given color.
 */
public class ScreenFadePacket {
    private final int fadeIn;
    private final int hold;
    private final int fadeOut;
    private final int color;

    public ScreenFadePacket(int fadeIn, int hold, int fadeOut) {
        // Without a color, the fade uses 0x000000, which is black.
        this(fadeIn, hold, fadeOut, 0x000000);
    }

    public ScreenFadePacket(int fadeIn, int hold, int fadeOut, int color) {
        this.fadeIn = fadeIn;
        this.hold = hold;
        this.fadeOut = fadeOut;
        this.color = color;
    }

    /**
     * The three lengths and the color go out in the order decode reads them. The lengths use a
     * different write call from the color, so encode and decode must change together.
     */
    public static void encode(ScreenFadePacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.fadeIn);
        buf.m_130130_(msg.hold);
        buf.m_130130_(msg.fadeOut);
        buf.writeInt(msg.color);
    }

    public static ScreenFadePacket decode(FriendlyByteBuf buf) {
        return new ScreenFadePacket(buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.readInt());
    }

    public static void handle(ScreenFadePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // DistExecutor stops the client-only ClientFadeState call from running on a dedicated
            // server, and the double lambda delays loading that class until the client side is
            // confirmed.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientFadeState.start(msg.fadeIn, msg.hold, msg.fadeOut, msg.color)));
        }
        context.setPacketHandled(true);
    }
}
