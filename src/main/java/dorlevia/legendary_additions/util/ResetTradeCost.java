/*
 * Decides whether a merchant entity's trades may be reset and what that costs. The cost grows by
 * one for each reset recorded in the entity's persistent data, so increment has to be called after
 * each reset for the price to rise, and the item paid with comes from config.
 */
package dorlevia.legendary_additions.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.trading.Merchant;
import net.minecraftforge.registries.ForgeRegistries;

import dorlevia.legendary_additions.config.Config;

public class ResetTradeCost {

    private static final String RESET_COUNT_TAG = "legendary_additions:reset_trades";

    /** Whether the merchant's trades can be reset at all (resettable type, not excluded). */
    public static boolean isAllowed(Merchant merchant) {
        if (!(merchant instanceof Entity entity)) {
            return false;
        }

        // Villagers always pass this check; other AbstractVillager subclasses are rejected, and
        // any remaining merchant passes only if ModdedMerchantTradeUtil finds an offers field.
        if (!(merchant instanceof Villager) && (merchant instanceof AbstractVillager || !ModdedMerchantTradeUtil.canReset(merchant))) {
            return false;
        }

        ResourceLocation id = EntityType.m_20613_(entity.m_6095_());
        // Exclusions match the full entity type id string, namespace included.
        for (String excluded : Config.Baked.resetTradeExcludedMerchants) {
            if (id.toString().equals(excluded)) {
                return false;
            }
        }
        return true;
    }

    /** Current cost to reset the given merchant; increments with every reset performed. */
    public static int cost(Entity merchant) {
        // A missing count reads as 0, so with a configured amount of 3 the first reset costs 3 and
        // the third costs 5.
        return Config.Baked.resetTradeCostAmount + merchant.getPersistentData().m_128451_(RESET_COUNT_TAG);
    }

    public static void increment(Entity merchant) {
        merchant.getPersistentData().m_128405_(RESET_COUNT_TAG, merchant.getPersistentData().m_128451_(RESET_COUNT_TAG) + 1);
    }

    /** Configured cost item, or null if resetting is free. */
    public static Item costItem() {
        if (Config.Baked.resetTradeCostAmount <= 0 || !ResourceLocation.m_135830_(Config.Baked.resetTradeCostItem)) {
            return null;
        }
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(Config.Baked.resetTradeCostItem));
    }
}
