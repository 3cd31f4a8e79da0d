package dorlevia.legendary_additions.network.packets;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server: removes the blocks and non-player entities inside the area of the structure
 * block at the given position. The client only sends the structure block's position.
 */
public class StructureClearPacket {
    // Refuse anything bigger than a 48×48×48 area.
    private static final int MAX_VOLUME = 48 * 48 * 48;

    // 2 = send to clients, 16 = don't update neighbour shapes, 32 = no drops.
    private static final int FLAGS = 50;

    private final BlockPos pos;

    public StructureClearPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(StructureClearPacket packet, FriendlyByteBuf buf) {
        buf.m_130064_(packet.pos);
    }

    public static StructureClearPacket decode(FriendlyByteBuf buf) {
        return new StructureClearPacket(buf.m_130135_());
    }

    public static void handle(StructureClearPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            context.enqueueWork(() -> clear(context.getSender(), packet.pos));
        }
        context.setPacketHandled(true);
    }

    private static void clear(ServerPlayer player, BlockPos pos) {
        // The sender can be null by the time the task runs, so it is checked here rather than
        // before queueing.
        if (player == null || !player.m_36337_()) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        if (!level.m_46749_(pos)) return;

        // Read the offset and size from the block entity — the packet carries only the position, so a
        // client can't choose them.
        if (!(level.m_7702_(pos) instanceof StructureBlockEntity be)) return;
        BlockPos offset = be.m_59902_();
        Vec3i size = be.m_155805_();
        // A zero or negative size on any axis clears nothing.
        if (size.m_123341_() <= 0 || size.m_123342_() <= 0 || size.m_123343_() <= 0) return;

        // Multiplied as long so three large ints can't overflow past the limit. Example: 48×48×48
        // = 110592 passes; 49×48×48 = 112896 is refused.
        long volume = (long) size.m_123341_() * size.m_123342_() * size.m_123343_();
        if (volume > MAX_VOLUME) return;

        BlockPos origin = pos.m_121955_(offset);
        // The end is inclusive. Example: origin x = 10 with size x = 3 gives end x = 12.
        BlockPos end = origin.m_7918_(size.m_123341_() - 1, size.m_123342_() - 1, size.m_123343_() - 1);

        // Remove every entity in the box except players.
        AABB area = new AABB(origin.m_123341_(), origin.m_123342_(), origin.m_123343_(),
                end.m_123341_() + 1, end.m_123342_() + 1, end.m_123343_() + 1);
        // The box's max is end + 1, so the last row of blocks is fully inside. In the example
        // above that is x 10 to 13. Entities go before blocks, and players are never removed.
        List<Entity> entities = level.m_6249_(null, area, entity -> !(entity instanceof Player));
        for (Entity entity : entities) {
            entity.m_146870_();
        }

        BlockState air = Blocks.f_50016_.m_49966_();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int cleared = 0;
        for (int x = origin.m_123341_(); x <= end.m_123341_(); x++) {
            for (int y = origin.m_123342_(); y <= end.m_123342_(); y++) {
                for (int z = origin.m_123343_(); z <= end.m_123343_(); z++) {
                    cursor.m_122178_(x, y, z);
                    if (cursor.equals(pos)) continue; // the structure block itself stays
                    // Air is skipped, so `cleared` counts only blocks that were actually replaced.
                    if (level.m_8055_(cursor).m_60795_()) continue;

                    // Remove the block entity first so none is left behind.
                    level.m_46747_(cursor);
                    level.m_7731_(cursor, air, FLAGS);
                    cleared++;
                }
            }
        }

        // Reports both counts to the requesting player only.
        player.m_5661_(Component.m_237110_("message.legendary_additions.structure_cleared", cleared, entities.size()), true);
    }
}
