/*
 * Sends a Note Block's edited text from the client to the server and stores it in the block's
 * NoteBlockEntity. sendToServer builds and sends the message, and handle reads the sender on
 * arrival and queues save on the server thread. save then applies the position check, the creative
 * rule and the length cap, in that order, before writing.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.blockentities.NoteBlockEntity;
import dorlevia.legendary_additions.blocks.NoteBlock;
import dorlevia.legendary_additions.network.NetworkHandler;

/**
 * Client-to-server request to store the text of a Note Block. The server checks distance and the
 * block's creative flag before storing it.
 */
public class SaveNoteMessage {
    /**
     * Longer texts are cut, not refused: a 1500-character note is stored as its first 1024
     * characters.
     */
    private static final int MAX_LENGTH = 1024;

    private final BlockPos pos;
    private final String text;

    public SaveNoteMessage(BlockPos pos, String text) {
        this.pos = pos;
        this.text = text;
    }

    public static void encode(SaveNoteMessage message, FriendlyByteBuf buffer) {
        buffer.m_130064_(message.pos);
        buffer.m_130070_(message.text);
    }

    public static SaveNoteMessage decode(FriendlyByteBuf buffer) {
        return new SaveNoteMessage(buffer.m_130135_(), buffer.m_130277_());
    }

    public static void handle(SaveNoteMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            // The sender is read before queueing, and a null sender drops the message without
            // queueing any work.
            ServerPlayer player = context.getSender();
            if (player != null) {
                context.enqueueWork(() -> save(player, message));
            }
        }
        context.setPacketHandled(true);
    }

    private static void save(ServerPlayer player, SaveNoteMessage message) {
        ServerLevel level = player.m_284548_();
        // Returns without saving when the position fails the level's check or lies farther than
        // 8.0 from the player's block position.
        if (!level.m_46749_(message.pos) || !player.m_20183_().m_123314_(message.pos, 8.0d)) {
            return;
        }

        BlockState state = level.m_8055_(message.pos);
        // Only a Note Block whose CREATIVE property is set requires a creative player; an ordinary
        // note can be edited by any player in range.
        if (state.m_60734_() instanceof NoteBlock && state.m_61143_(NoteBlock.CREATIVE) && !player.m_7500_()) {
            return;
        }

        String text = message.text.length() > MAX_LENGTH ? message.text.substring(0, MAX_LENGTH) : message.text;
        BlockEntity blockEntity = level.m_7702_(message.pos);
        // The text is written only if a NoteBlockEntity is actually present at the position.
        if (blockEntity instanceof NoteBlockEntity noteBlockEntity) {
            noteBlockEntity.setNote(text);
        }
    }

    public static void sendToServer(BlockPos pos, String text) {
        NetworkHandler.INSTANCE.sendToServer(new SaveNoteMessage(pos, text));
    }
}
