package dorlevia.legendary_additions.dandelion;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * Client-side cache of which players are currently floating on a dandelion.
 */
public class ClientDandelionState {

    /** Players currently floating. */
    private static final Set<UUID> ACTIVE = ConcurrentHashMap.newKeySet();

    /** Records a player's float state, as sent by DandelionStatePacket. */
    public static void update(UUID playerId, boolean active) {
        // Inactive players are removed rather than stored, so isActive is a plain key check.
        if (active) {
            ACTIVE.add(playerId);
        } else {
            ACTIVE.remove(playerId);
        }
    }

    /** Whether the given player is currently floating on a dandelion. */
    public static boolean isActive(Player player) {
        return ACTIVE.contains(player.m_20148_());
    }

    /** Clears all cached float states (e.g. on disconnect). */
    public static void clearAll() {
        ACTIVE.clear();
    }
}
