/*
 * An empty message from client to server: on the server thread the handler stops the sender's
 * parachute through ParachuteFlight.stop.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.parachute.ParachuteFlight;

/**
 * Client → server: the player folds their deployed parachute.
 */
public class CloseParachutePacket {

    /**
     * There are no fields, so nothing is written, and decode builds a new empty instance.
     */
    public static void encode(CloseParachutePacket msg, FriendlyByteBuf buf) {
    }

    public static CloseParachutePacket decode(FriendlyByteBuf buf) {
        return new CloseParachutePacket();
    }

    /**
     * A player without a deployed parachute is left alone, so no state packet goes out.
     */
    public static void handle(CloseParachutePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // The null check covers a context that has no sending player.
                if (player != null && ParachuteFlight.isActive(player)) {
                    ParachuteFlight.stop(player);
                }
            });
        }
        context.setPacketHandled(true);
    }
}
