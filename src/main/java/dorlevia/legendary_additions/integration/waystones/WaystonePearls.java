package dorlevia.legendary_additions.integration.waystones;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.WaystonePearlsPacket;

/**
 * Charge model for Waystones pearl (ender-pearl) storage. Counts live in
 * {@link WaystonePearlData}, keyed by the waystone's lower-half position.
 */
public class WaystonePearls {

    public static final int MAX_PEARLS = 64;
    public static final int DEFAULT_PEARLS = 16;
    /** Sentinel count meaning free access. */
    public static final int FREE_COUNT = -1;

    public static final String WAYSTONES_MOD_ID = "waystones";

    private static final String HALF = "half";
    private static final String UPPER = "upper";
    private static final String WAYSTONE_SUFFIX = "waystone";

    /** Max squared distance from a pending waystone for it to still count. */
    private static final double PENDING_RANGE_SQR = 100.0D;

    /** Player → pending source waystone. */
    private static final Map<UUID, BlockPos> pendingSource = new ConcurrentHashMap<>();

    /** Last charge count known on the client. */
    private static int clientCount = 0;

    public static void setPendingSource(ServerPlayer player, BlockPos waystone) {
        // Overwrites any earlier pending waystone for the same player.
        pendingSource.put(player.m_20148_(), waystone.m_7949_());
    }

    public static void clearPendingSource(ServerPlayer player) {
        pendingSource.remove(player.m_20148_());
    }

    /** Removes and returns the pending waystone if the player is still near it, else null. */
    public static BlockPos takePendingSource(ServerPlayer player) {
        // Removed before the range check, so an entry that is too far away is discarded too and a
        // second call returns null.
        BlockPos pos = pendingSource.remove(player.m_20148_());
        if (pos == null) {
            return null;
        }
        // Measured to the block centre. PENDING_RANGE_SQR of 100 allows up to 10 blocks; exactly
        // 10.0 still counts because only larger distances are rejected.
        double distSqr = player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
        return distSqr > PENDING_RANGE_SQR ? null : pos;
    }

    public static boolean isWaystone(BlockState state) {
        // Matches any block in the waystones namespace whose path ends in "waystone", so prefixed
        // variants count as well.
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        return key != null && WAYSTONES_MOD_ID.equals(key.m_135827_())
                && key.m_135815_().endsWith(WAYSTONE_SUFFIX);
    }

    /** Lower-half position of a waystone block at {@code pos}, or {@code pos} itself. */
    public static BlockPos basePos(BlockState state, BlockPos pos) {
        // Checks properties by name and value, not by a specific property object, so any block
        // with a "half" property set to "upper" is redirected and both halves share one key.
        for (Map.Entry<Property<?>, Comparable<?>> entry : state.m_61148_().entrySet()) {
            if (HALF.equals(entry.getKey().m_61708_()) && UPPER.equals(entry.getValue().toString())) {
                return pos.m_7495_();
            }
        }
        return pos;
    }

    public static BlockPos basePos(Level level, BlockPos pos) {
        return basePos(level.m_8055_(pos), pos);
    }

    public static int getCount(Level level, BlockPos pos) {
        // Non-server levels have no saved data and always read 0, not DEFAULT_PEARLS.
        if (level instanceof ServerLevel serverLevel) {
            return WaystonePearlData.get(serverLevel).getCount(basePos(level, pos));
        }
        return 0;
    }

    /** Adds pearls to a waystone, capped at {@link #MAX_PEARLS}; returns how many were actually stored. */
    public static int insert(Level level, BlockPos pos, int requested) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return 0;
        }
        BlockPos key = basePos(level, pos);
        WaystonePearlData data = WaystonePearlData.get(serverLevel);
        int current = data.getCount(key);
        // Example: current 60 and requested 10 stores 4, giving 64. At MAX_PEARLS, or with a
        // requested value of 0 or below, the result is 0 or negative and nothing is written, but
        // that value is still returned.
        int inserted = Math.min(requested, MAX_PEARLS - current);
        if (inserted > 0) {
            data.setCount(key, current + inserted);
        }
        return inserted;
    }

    /** Consumes one pearl from a waystone; false if it had none. */
    public static boolean consume(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return false;
        }
        BlockPos key = basePos(level, pos);
        WaystonePearlData data = WaystonePearlData.get(serverLevel);
        int current = data.getCount(key);
        // A waystone with no entry reads as DEFAULT_PEARLS, so the first consume writes 15 and
        // creates an entry.
        if (current <= 0) {
            return false;
        }
        data.setCount(key, current - 1);
        return true;
    }

    /** Marks a waystone as out of pearls. */
    public static void setEmpty(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            // Writes an explicit 0, unlike clear, which drops the entry so the waystone reads the
            // default again.
            WaystonePearlData.get(serverLevel).setCount(basePos(level, pos), 0);
        }
    }

    /** Drops a waystone's charge record. */
    public static void clear(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            WaystonePearlData.get(serverLevel).clear(basePos(level, pos));
        }
    }

    public static void sync(ServerPlayer player, int count) {
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new WaystonePearlsPacket(count));
    }

    public static void syncFor(ServerPlayer player, Level level, BlockPos waystone) {
        // Sends 0 when the level is not a server level.
        sync(player, getCount(level, waystone));
    }

    public static int getClientCount() {
        return clientCount;
    }

    public static boolean isClientFree() {
        return clientCount == FREE_COUNT;
    }

    public static void setClientCount(int count) {
        clientCount = count;
    }
}
