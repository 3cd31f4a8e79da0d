/*
 * Delivers a container's loot-table id and item flag from server to client and opens the
 * loot-table screen there. encode and decode keep the same field order, and handle passes the
 * values to LootTableScreenOpener on the client's main thread.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.client.screen.LootTableScreenOpener;

/**
 * Server-to-client reply to {@link RequestLootTableMessage}: the container's current loot-table id
 * ("" for none) and whether it holds items. The client opens the screen once the hotkey is released.
 */
public class OpenLootTableScreenMessage {
    private final BlockPos pos;
    private final String lootTable;
    private final boolean hasItems;

    public OpenLootTableScreenMessage(BlockPos pos, String lootTable, boolean hasItems) {
        this.pos = pos;
        this.lootTable = lootTable;
        this.hasItems = hasItems;
    }

    /**
     * The order is position, table id, item flag, and decode reads them in the same order.
     */
    public static void encode(OpenLootTableScreenMessage msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130070_(msg.lootTable);
        buf.writeBoolean(msg.hasItems);
    }

    public static OpenLootTableScreenMessage decode(FriendlyByteBuf buf) {
        return new OpenLootTableScreenMessage(buf.m_130135_(), buf.m_130277_(), buf.readBoolean());
    }

    public static void handle(OpenLootTableScreenMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // The nested supplier loads LootTableScreenOpener only when the code runs on a client,
            // so a dedicated server never touches the screen class.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> LootTableScreenOpener.open(msg.pos, msg.lootTable, msg.hasItems)));
        }
        // Marked handled in both directions, so a wrong-way message is dropped silently.
        context.setPacketHandled(true);
    }
}
