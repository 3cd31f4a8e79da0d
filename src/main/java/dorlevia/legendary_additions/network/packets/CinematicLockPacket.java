/*
 * Carries one boolean from client to server. On the server thread the handler calls
 * CinematicLock.start for true and CinematicLock.stop for false on the player who sent it.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.cinematic.CinematicLock;

/**
 * Client → server: the intro video started (lock the player) or ended (release them).
 */
public class CinematicLockPacket {
    private final boolean lock;

    public CinematicLockPacket(boolean lock) {
        this.lock = lock;
    }

    public static void encode(CinematicLockPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.lock);
    }

    public static CinematicLockPacket decode(FriendlyByteBuf buf) {
        return new CinematicLockPacket(buf.readBoolean());
    }

    public static void handle(CinematicLockPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Accepted only when travelling to the server, and it always acts on the sender; the
        // message names no player.
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // A context with no sending player leaves everything as it is.
                if (player == null) {
                    return;
                }
                if (msg.lock) {
                    CinematicLock.start(player);
                } else {
                    CinematicLock.stop(player);
                }
            });
        }
        // Marked handled in any direction, including a copy that was ignored.
        context.setPacketHandled(true);
    }
}
