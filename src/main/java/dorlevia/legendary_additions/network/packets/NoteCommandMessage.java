package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.blockentities.NoteBlockEntity;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.util.NoteLinks;

/**
 * Client-to-server request to run a link command clicked in a note. The server runs it only if the
 * note at the position really holds that link.
 */
public class NoteCommandMessage {
    private final BlockPos pos;
    private final String command;

    public NoteCommandMessage(BlockPos pos, String command) {
        this.pos = pos;
        this.command = command;
    }

    public static void encode(NoteCommandMessage message, FriendlyByteBuf buffer) {
        buffer.m_130064_(message.pos);
        buffer.m_130070_(message.command);
    }

    public static NoteCommandMessage decode(FriendlyByteBuf buffer) {
        return new NoteCommandMessage(buffer.m_130135_(), buffer.m_130277_());
    }

    public static void handle(NoteCommandMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            ServerPlayer player = context.getSender();
            if (player != null) {
                context.enqueueWork(() -> run(player, message));
            }
        }
        context.setPacketHandled(true);
    }

    /**
     * Same reach rule as saving a note. The command must match one of the note's links exactly, so
     * a client cannot run anything the note does not offer; it runs with the player's own rights.
     */
    private static void run(ServerPlayer player, NoteCommandMessage message) {
        ServerLevel level = player.m_284548_();
        if (!level.m_46749_(message.pos) || !player.m_20183_().m_123314_(message.pos, 8.0d)) {
            return;
        }
        if (!(level.m_7702_(message.pos) instanceof NoteBlockEntity note)
                || !NoteLinks.commands(note.getNote()).contains(message.command)) {
            return;
        }
        player.m_20194_().m_129892_().m_230957_(player.m_20203_(), message.command);
    }

    public static void sendToServer(BlockPos pos, String command) {
        NetworkHandler.INSTANCE.sendToServer(new NoteCommandMessage(pos, command));
    }
}
