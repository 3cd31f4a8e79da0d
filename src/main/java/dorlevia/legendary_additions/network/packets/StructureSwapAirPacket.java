/*
 * Handles a client request to swap one block state for another across every position in a
 * structure block's box, on the server thread. handle queues swap only for play-to-server
 * messages. swap checks the sender, level, block entity, a positive size and a volume cap. It then
 * walks the box in x, y, z order, skipping the structure block's own position, and reports the
 * number of changed blocks to the player. encode and decode must write and read the same fields in
 * the same order: the position, then the boolean.
 */
package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server: swap every air block inside a structure block's volume
 * with void air, or the other way around.
 */
public class StructureSwapAirPacket {

    // Never iterate more than this many block positions per request.
    private static final long MAX_VOLUME = 8_388_608L;

    // 2 sends the change to clients, 16 skips shape updates, 32 suppresses
    // drops.
    private static final int FLAGS = 2 | 16 | 32;

    /**
     * Position of the structure block whose box is processed; this one position is also left
     * unchanged by the swap.
     */
    private final BlockPos pos;
    /**
     * Chooses which of the two block states is replaced and which replaces it.
     */
    private final boolean airToVoid;

    public StructureSwapAirPacket(BlockPos pos, boolean airToVoid) {
        this.pos = pos;
        this.airToVoid = airToVoid;
    }

    /**
     * Field order here must match decode exactly, or the boolean is read from the wrong bytes.
     */
    public static void encode(StructureSwapAirPacket message, FriendlyByteBuf buf) {
        buf.m_130064_(message.pos);
        buf.writeBoolean(message.airToVoid);
    }

    public static StructureSwapAirPacket decode(FriendlyByteBuf buf) {
        return new StructureSwapAirPacket(buf.m_130135_(), buf.readBoolean());
    }

    /**
     * Packets arriving in any other direction are ignored, but they are still marked handled so
     * they are not reported as unhandled.
     */
    public static void handle(StructureSwapAirPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            context.enqueueWork(() -> swap(context.getSender(), message.pos, message.airToVoid));
        }
        context.setPacketHandled(true);
    }

    private static void swap(ServerPlayer player, BlockPos pos, boolean airToVoid) {
        // A null sender, or one failing the m_36337_ check, ends the request silently with no
        // message.
        if (player == null || !player.m_36337_()) {
            return;
        }
        // Returns quietly when the sender's level is not a ServerLevel or when m_46749_ is false
        // for the position.
        if (!(player.m_9236_() instanceof ServerLevel level) || !level.m_46749_(pos)) {
            return;
        }
        if (!(level.m_7702_(pos) instanceof StructureBlockEntity structure)) {
            return;
        }

        BlockPos offset = structure.m_59902_();
        Vec3i size = structure.m_155805_();
        // Any zero or negative dimension aborts, which also keeps end from falling before origin
        // on any axis.
        if (size.m_123341_() <= 0 || size.m_123342_() <= 0 || size.m_123343_() <= 0) {
            return;
        }

        // Casting to long before multiplying keeps large sizes from overflowing int. The check is
        // strictly greater, so 256 x 256 x 128 = 8,388,608 still passes.
        long volume = (long) size.m_123341_() * size.m_123342_() * size.m_123343_();
        if (volume > MAX_VOLUME) {
            player.m_5661_(Component.m_237113_("Structure too large: " + volume + " blocks (max " + MAX_VOLUME + ")"), true);
            return;
        }

        // The box starts at the block position plus its offset, and end is inclusive: origin
        // (10,64,5) with size 3x2x4 gives end (12,65,8).
        BlockPos origin = pos.m_121955_(offset);
        BlockPos end = origin.m_7918_(size.m_123341_() - 1, size.m_123342_() - 1, size.m_123343_() - 1);
        BlockState from = airToVoid ? Blocks.f_50016_.m_49966_() : Blocks.f_50454_.m_49966_();
        BlockState to = airToVoid ? Blocks.f_50454_.m_49966_() : Blocks.f_50016_.m_49966_();

        // Never touch the structure block itself even if it sits inside its
        // own volume.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int changed = 0;
        for (int x = origin.m_123341_(); x <= end.m_123341_(); x++) {
            for (int y = origin.m_123342_(); y <= end.m_123342_(); y++) {
                for (int z = origin.m_123343_(); z <= end.m_123343_(); z++) {
                    cursor.m_122178_(x, y, z);
                    if (cursor.equals(pos)) {
                        continue;
                    }
                    // Compares only the block type, so any state of the from block matches; the
                    // replacement is always that block's default state.
                    if (level.m_8055_(cursor).m_60713_(from.m_60734_())) {
                        level.m_7731_(cursor, to, FLAGS);
                        changed++;
                    }
                }
            }
        }

        // The count goes in as the translation argument, and the key is chosen by the same flag as
        // the swap direction.
        player.m_5661_(Component.m_237110_(
                airToVoid ? "message.legendary_additions.structure_air_to_void" : "message.legendary_additions.structure_void_to_air",
                changed), true);
    }
}
