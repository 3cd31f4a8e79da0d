/* Stand-in for the dorlevia.legendarysurvivaloverhaul.api.bodydamage.BodyDamageUtil class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.api.bodydamage;

import dorlevia.legendarysurvivaloverhaul.util.internal.BodyDamageUtilInternal;
import net.minecraft.world.entity.player.Player;

/** Public body-damage API. No limb is ever damaged here, so every part reads full health. */
public class BodyDamageUtil {
    private static final BodyDamageUtilInternal INTERNAL = new BodyDamageUtilInternal();

    public static float getHealthRatio(Player player, BodyPartEnum part) {
        return 1.0F;
    }

    public static void healBodyPart(Player player, BodyPartEnum part, float healingValue) {
        INTERNAL.healBodyPart(player, part, healingValue);
    }
}
