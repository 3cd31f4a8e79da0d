package dorlevia.legendary_additions.network.packets;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

/**
 * The server's rule for who may read or change a container's loot table.
 */
public class LootTableEditing {
    /**
     * Reach as for notes, measured from the player's block position.
     */
    private static final double MAX_DISTANCE = 8.0d;

    /**
     * A creative player, within reach of a loaded container that can hold a loot table. A missing
     * player is refused.
     */
    public static boolean canEdit(@Nullable ServerPlayer player, BlockPos pos) {
        if (player == null || !player.m_7500_()) {
            return false;
        }
        ServerLevel level = player.m_284548_();
        if (!level.m_46749_(pos) || !player.m_20183_().m_123314_(pos, MAX_DISTANCE)) {
            return false;
        }
        return level.m_7702_(pos) instanceof RandomizableContainerBlockEntity;
    }
}
