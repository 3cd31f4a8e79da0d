/*
 * Looks up a player's death-position capability through its provider key, falling back to a fresh,
 * unattached DeathPositionCapability when the player does not have one.
 */
package dorlevia.legendary_additions.util;

import net.minecraft.world.entity.player.Player;

import dorlevia.legendary_additions.capabilities.death_position.DeathPositionCapability;
import dorlevia.legendary_additions.capabilities.death_position.DeathPositionProvider;

public final class CapabilityUtil {
    
    private CapabilityUtil(){}

    public static DeathPositionCapability getDeathPositionCapability(Player player) {
        return player.getCapability(DeathPositionProvider.DEATH_POSITION_CAPABILITY).orElse(new DeathPositionCapability());
    }
}
