/*
 * A server-to-client message pairing a player UUID with a hidden flag. On the client main thread
 * it goes to ClientCinematicState.update, one player per message, so hiding several players takes
 * several messages.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.cinematic.ClientCinematicState;

/**
 * Server → client: whether the given player is hidden while a cinematic plays.
 */
public class CinematicVisibilityPacket {
    /**
     * The player the flag applies to; any UUID can be sent, not only the receiver's own.
     */
    private final UUID playerId;
    private final boolean hidden;

    public CinematicVisibilityPacket(UUID playerId, boolean hidden) {
        this.playerId = playerId;
        this.hidden = hidden;
    }

    public static void encode(CinematicVisibilityPacket msg, FriendlyByteBuf buf) {
        // On the wire the UUID comes first and the boolean second; decode must read them in that
        // order.
        buf.m_130077_(msg.playerId);
        buf.writeBoolean(msg.hidden);
    }

    public static CinematicVisibilityPacket decode(FriendlyByteBuf buf) {
        return new CinematicVisibilityPacket(buf.m_130259_(), buf.readBoolean());
    }

    public static void handle(CinematicVisibilityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // A copy that reaches the server is dropped, though still marked handled.
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientCinematicState.update(msg.playerId, msg.hidden)));
        }
        context.setPacketHandled(true);
    }
}
