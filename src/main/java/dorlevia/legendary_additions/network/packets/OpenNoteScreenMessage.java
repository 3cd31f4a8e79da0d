/*
 * Sends a note's text and an editable flag from server to client and opens the note screen there.
 * Server code calls sendTo, which wraps the values and sends them over NetworkHandler's channel to
 * one player. On the client, decode rebuilds the message and handle passes it to ClientNoteOpener
 * on the main thread.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.client.screen.ClientNoteOpener;
import dorlevia.legendary_additions.network.NetworkHandler;

/**
 * Server → client: opens the note screen for the Note Block at the given position, to read or to
 * edit as the server decided.
 */
public class OpenNoteScreenMessage {
    private final BlockPos pos;
    private final String text;
    /**
     * Chosen on the server and passed in through sendTo; the client only receives it.
     */
    private final boolean editable;

    public OpenNoteScreenMessage(BlockPos pos, String text, boolean editable) {
        this.pos = pos;
        this.text = text;
        this.editable = editable;
    }

    /**
     * Position, then text, then flag; decode reads them in this order.
     */
    public static void encode(OpenNoteScreenMessage message, FriendlyByteBuf buffer) {
        buffer.m_130064_(message.pos);
        buffer.m_130070_(message.text);
        buffer.writeBoolean(message.editable);
    }

    public static OpenNoteScreenMessage decode(FriendlyByteBuf buffer) {
        return new OpenNoteScreenMessage(buffer.m_130135_(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(OpenNoteScreenMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Only client-bound copies act; anything else is still marked handled below.
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientNoteOpener.open(message.pos, message.text, message.editable)));
        }
        context.setPacketHandled(true);
    }

    /**
     * Targets only the given player, so other players near the block receive nothing.
     */
    public static void sendTo(ServerPlayer player, BlockPos pos, String text, boolean editable) {
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new OpenNoteScreenMessage(pos, text, editable));
    }
}
