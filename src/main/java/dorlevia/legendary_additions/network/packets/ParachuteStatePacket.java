/*
 * Tells a client whether a given player's parachute is open and what colour it is, for that client
 * to store in ClientParachuteState. encode and decode keep the field order UUID, flag, colour
 * name. handle applies the update on the client's main thread only.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.parachute.ClientParachuteState;

/**
 * Server → client: whether the given player has a parachute deployed, and its colour by dye name.
 */
public class ParachuteStatePacket {
    /**
     * Being a UUID, this can name a player other than the one receiving the packet.
     */
    private final UUID playerId;
    private final boolean active;
    private final String colorName;

    public ParachuteStatePacket(UUID playerId, boolean active, String colorName) {
        this.playerId = playerId;
        this.active = active;
        this.colorName = colorName;
    }

    /**
     * decode reads these three fields back in exactly this order.
     */
    public static void encode(ParachuteStatePacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.writeBoolean(msg.active);
        buf.m_130070_(msg.colorName);
    }

    public static ParachuteStatePacket decode(FriendlyByteBuf buf) {
        return new ParachuteStatePacket(buf.m_130259_(), buf.readBoolean(), buf.m_130277_());
    }

    public static void handle(ParachuteStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // Runs only on a client; the nested supplier keeps ClientParachuteState unloaded on a
            // dedicated server.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientParachuteState.update(msg.playerId, msg.active, msg.colorName)));
        }
        context.setPacketHandled(true);
    }
}
