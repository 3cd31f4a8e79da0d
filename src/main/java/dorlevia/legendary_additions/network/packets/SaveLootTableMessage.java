/*
 * Lets a client set or clear the loot table of a randomizable container, and optionally empty the
 * container first. The handler runs on the server thread, leaves permission to
 * LootTableEditing.canEdit, and only then parses the trimmed id and changes the container.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server: sets the loot table of the container at the given position. It carries just the
 * loot-table id, not the container's items.
 */
public class SaveLootTableMessage {
    private final BlockPos pos;
    private final String lootTable;
    /**
     * When true, the container's current items are removed, but only if a non-empty id is being
     * set.
     */
    private final boolean clearItems;

    public SaveLootTableMessage(BlockPos pos, String lootTable, boolean clearItems) {
        this.pos = pos;
        this.lootTable = lootTable;
        this.clearItems = clearItems;
    }

    /**
     * Writes the position, loot-table id and flag in the same order that decode reads them back.
     */
    public static void encode(SaveLootTableMessage msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130070_(msg.lootTable);
        buf.writeBoolean(msg.clearItems);
    }

    public static SaveLootTableMessage decode(FriendlyByteBuf buf) {
        return new SaveLootTableMessage(buf.m_130135_(), buf.m_130277_(), buf.readBoolean());
    }

    public static void handle(SaveLootTableMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (!LootTableEditing.canEdit(player, msg.pos)) {
                    return; // this player may not edit this container
                }

                BlockEntity blockEntity = player.m_9236_().m_7702_(msg.pos);
                if (!(blockEntity instanceof RandomizableContainerBlockEntity container)) {
                    return;
                }

                // Because of the trim, an id made only of whitespace counts as empty. For example,
                // "  " leaves lootTable null, so the table is cleared instead of set and
                // clearItems is ignored.
                String requested = msg.lootTable.trim();
                ResourceLocation lootTable = null;
                if (!requested.isEmpty()) {
                    // A malformed id is refused, not repaired.
                    lootTable = ResourceLocation.m_135820_(requested);
                    if (lootTable == null) {
                        return;
                    }
                }

                if (msg.clearItems && lootTable != null) {
                    // Only when a table is actually being set. Clearing the field does not empty the container.
                    container.m_6211_();
                }

                // This line is reached with either a parsed id or null from an empty request, so
                // the same call both sets and clears the table.
                container.m_59626_(lootTable, player.m_9236_().m_213780_().m_188505_());
                container.m_6596_();
            });
        }
        // The packet is marked handled in every case, including when the direction check fails.
        context.setPacketHandled(true);
    }
}
