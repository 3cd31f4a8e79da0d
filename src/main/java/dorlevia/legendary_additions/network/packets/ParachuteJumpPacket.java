/*
 * Carries one flag from client to server telling whether the player holds jump under a parachute,
 * and stores it through ParachuteFlight on the server thread. encode and decode write and read
 * just that boolean.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.parachute.ParachuteFlight;

/**
 * Client → server: whether the player is holding jump under their parachute.
 */
public class ParachuteJumpPacket {
    private final boolean holding;

    public ParachuteJumpPacket(boolean holding) {
        this.holding = holding;
    }

    public static void encode(ParachuteJumpPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.holding);
    }

    public static ParachuteJumpPacket decode(FriendlyByteBuf buf) {
        return new ParachuteJumpPacket(buf.readBoolean());
    }

    public static void handle(ParachuteJumpPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Only server-bound copies are acted on; a client-bound one is marked handled and dropped.
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // The sender can be null, and then there is no player to update, so the flag is
                // discarded.
                if (player != null) {
                    ParachuteFlight.setHoldingJump(player, msg.holding);
                }
            });
        }
        context.setPacketHandled(true);
    }
}
