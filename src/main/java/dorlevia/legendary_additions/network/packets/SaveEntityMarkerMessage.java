/*
 * Carries an Entity Marker's entity id, entity NBT text, persistent flag and replacement block
 * from client to server, where the handler copies them into the marker block entity at the stored
 * position. encode and decode must keep the same field order, and handle applies the values on the
 * server thread only when the sender is a creative player.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.blockentities.EntityMarkerBlockEntity;

/**
 * Client-to-server: stores a creative player's Entity Marker settings in the block entity at the
 * given position.
 */
public class SaveEntityMarkerMessage {
    private final BlockPos pos;
    /**
     * These strings reach the marker's setters exactly as received, without trimming or parsing.
     */
    private final String entityId;
    private final String entityNbt;
    private final boolean persistent;
    private final String replaceBlock;

    public SaveEntityMarkerMessage(BlockPos pos, String entityId, String entityNbt, boolean persistent, String replaceBlock) {
        this.pos = pos;
        this.entityId = entityId;
        this.entityNbt = entityNbt;
        this.persistent = persistent;
        this.replaceBlock = replaceBlock;
    }

    /**
     * The field order here must match the argument order in decode: position, entity id, NBT,
     * persistent flag, replacement block.
     */
    public static void encode(SaveEntityMarkerMessage msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130070_(msg.entityId);
        buf.m_130070_(msg.entityNbt);
        buf.writeBoolean(msg.persistent);
        buf.m_130070_(msg.replaceBlock);
    }

    public static SaveEntityMarkerMessage decode(FriendlyByteBuf buf) {
        return new SaveEntityMarkerMessage(buf.m_130135_(), buf.m_130277_(), buf.m_130277_(), buf.readBoolean(), buf.m_130277_());
    }

    public static void handle(SaveEntityMarkerMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Only client-sent packets are applied; any other direction is skipped but still marked
        // handled below.
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            // Queued so that the block entity is changed on the server's main thread rather than
            // the network thread.
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null || !player.m_7500_()) {
                    return; // creative only, even over the wire
                }
                BlockEntity blockEntity = player.m_9236_().m_7702_(msg.pos);
                // If the block entity at the position is missing or of another type, the message
                // is dropped without any effect.
                if (blockEntity instanceof EntityMarkerBlockEntity marker) {
                    marker.setEntityId(msg.entityId);
                    marker.setEntityNbt(msg.entityNbt);
                    marker.setPersistent(msg.persistent);
                    marker.setReplaceBlock(msg.replaceBlock);
                }
            });
        }
        context.setPacketHandled(true);
    }
}
