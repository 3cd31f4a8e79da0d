/* Stand-in for the dorlevia.legendarysurvivaloverhaul.util.internal.BodyDamageUtilInternal class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.util.internal;

import dorlevia.legendarysurvivaloverhaul.api.bodydamage.BodyPartEnum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The healing entry points Legendary Additions hooks; there are no limb healths to change here. */
public class BodyDamageUtilInternal {
    public void healBodyPart(Player player, BodyPartEnum part, float healingValue) {}

    public void applyHealingTimeBodyPart(Player player, BodyPartEnum part, float healingValue, int healingTime) {}

    public void applyConsumableHealing(Player player, ResourceLocation itemId) {}

    public void applyConsumableHealing(Player player, ItemStack stack, boolean itemAlreadyConsumed) {}
}
