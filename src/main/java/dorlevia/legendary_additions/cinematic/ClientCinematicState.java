/*
 * Keeps the set of player UUIDs that should not be drawn. update applies one hidden flag per
 * player, the render handlers ask isHidden for each player, and clearAll empties the set on
 * logout.
 */
package dorlevia.legendary_additions.cinematic;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/** Client-side registry of players that should not be rendered (cinematic lock). */
public class ClientCinematicState {
    private static final Set<UUID> HIDDEN = ConcurrentHashMap.newKeySet();

    /**
     * Hiding adds the id and unhiding removes it, so repeated updates with the same flag change
     * nothing.
     */
    public static void update(UUID playerId, boolean hidden) {
        if (hidden) HIDDEN.add(playerId);
        else HIDDEN.remove(playerId);
    }

    public static boolean isHidden(Player player) {
        return HIDDEN.contains(player.m_20148_());
    }

    public static void clearAll() {
        HIDDEN.clear();
    }
}
