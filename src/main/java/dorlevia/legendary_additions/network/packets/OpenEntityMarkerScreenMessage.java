/*
 * Carries an Entity Marker block's settings from server to client and opens the editing screen
 * there. The server builds the message with the constructor. encode writes the five fields into
 * the buffer, and decode on the client reads them back in the same order. handle then passes them
 * to EntityMarkerScreenOpener on the client's main thread.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.client.screen.EntityMarkerScreenOpener;

/**
 * Server → client: opens the Entity Marker screen with the block entity's current settings. The
 * fields mirror {@link SaveEntityMarkerMessage}, in the same wire order.
 */
public class OpenEntityMarkerScreenMessage {
    private final BlockPos pos;
    private final String entityId;
    private final String entityNbt;
    private final boolean persistent;
    private final String replaceBlock;

    public OpenEntityMarkerScreenMessage(BlockPos pos, String entityId, String entityNbt, boolean persistent, String replaceBlock) {
        this.pos = pos;
        this.entityId = entityId;
        this.entityNbt = entityNbt;
        this.persistent = persistent;
        this.replaceBlock = replaceBlock;
    }

    /**
     * The order is position, entity id, NBT text, persistent flag, replacement block. The buffer
     * carries no field tags, so decode must read in exactly this order.
     */
    public static void encode(OpenEntityMarkerScreenMessage msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130070_(msg.entityId);
        buf.m_130070_(msg.entityNbt);
        buf.writeBoolean(msg.persistent);
        buf.m_130070_(msg.replaceBlock);
    }

    public static OpenEntityMarkerScreenMessage decode(FriendlyByteBuf buf) {
        return new OpenEntityMarkerScreenMessage(buf.m_130135_(), buf.m_130277_(), buf.m_130277_(), buf.readBoolean(), buf.m_130277_());
    }

    public static void handle(OpenEntityMarkerScreenMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // A message arriving in the other direction is ignored, but it is still marked handled
        // below.
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // enqueueWork moves the call from the network thread to the main thread.
            // unsafeRunWhenOn with the nested supplier keeps the client-only screen class from
            // loading on a dedicated server.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> EntityMarkerScreenOpener.open(msg.pos, msg.entityId, msg.entityNbt, msg.persistent, msg.replaceBlock)));
        }
        context.setPacketHandled(true);
    }
}
