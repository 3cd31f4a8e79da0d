package dorlevia.legendary_additions.parachute;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;

/**
 * Client-side cache of which players currently have a parachute deployed, along with each
 * player's color.
 */
public class ClientParachuteState {

    /** Players currently deploying a parachute, and the color of their canopy. */
    private static final Map<UUID, DyeColor> ACTIVE = new ConcurrentHashMap<>();

    /** Records a player's parachute state; unknown colors fall back to red. */
    public static void update(UUID playerId, boolean active, String colorName) {
        // Inactive players are removed rather than stored, so isActive is a plain key check and
        // getColor falls back to red for any absent player.
        if (active) {
            DyeColor color = DyeColor.m_41057_(colorName, DyeColor.RED);
            // The null check keeps null out of the map, since ConcurrentHashMap rejects null
            // values with a NullPointerException.
            ACTIVE.put(playerId, color == null ? DyeColor.RED : color);
        } else {
            ACTIVE.remove(playerId);
        }
    }

    /** Whether the given player currently has a deployed parachute. */
    public static boolean isActive(Player player) {
        return ACTIVE.containsKey(player.m_20148_());
    }

    /** The color of the given player's deployed parachute (defaults to red if unknown). */
    public static DyeColor getColor(Player player) {
        return ACTIVE.getOrDefault(player.m_20148_(), DyeColor.RED);
    }

    /** Clears all cached parachute states (e.g. on disconnect). */
    public static void clearAll() {
        ACTIVE.clear();
    }
}
