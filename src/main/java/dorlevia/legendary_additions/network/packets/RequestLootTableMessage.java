package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.network.NetworkHandler;

/**
 * Client-to-server: asks for the loot table of the container at the given position. A player
 * allowed to edit it is answered with {@link OpenLootTableScreenMessage}; anyone else gets nothing.
 */
public class RequestLootTableMessage {
    private final BlockPos pos;

    public RequestLootTableMessage(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(RequestLootTableMessage msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
    }

    public static RequestLootTableMessage decode(FriendlyByteBuf buf) {
        return new RequestLootTableMessage(buf.m_130135_());
    }

    public static void handle(RequestLootTableMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (!LootTableEditing.canEdit(player, msg.pos)) {
                    return;
                }

                // The loot-table field is protected, so both values come from the saved tag. Reading
                // the tag leaves the table in place, where opening the container would roll it. A
                // container with a table saves no items, so it counts as empty.
                BlockEntity blockEntity = player.m_9236_().m_7702_(msg.pos);
                CompoundTag saved = blockEntity.m_187482_();
                String lootTable = saved.m_128461_("LootTable");
                boolean hasItems = !saved.m_128437_("Items", Tag.TAG_COMPOUND).isEmpty();
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                        new OpenLootTableScreenMessage(msg.pos, lootTable, hasItems));
            });
        }
        context.setPacketHandled(true);
    }
}
