/*
 * Tests ResetTradeCost against the static baked config: which merchants may reset their trades,
 * how the price grows per villager, and when no cost item is charged. Each test starts from a cost
 * of 5 emeralds with no excluded merchants, and the amount and exclusion list are cleared
 * afterwards so later tests do not inherit them.
 */
package dorlevia.legendary_additions.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dorlevia.legendary_additions.config.Config;

class ResetTradeCostTest {
    private final Level level = new Level();

    @BeforeEach
    void setUp() {
        Config.Baked.resetTradeCostAmount = 5;
        Config.Baked.resetTradeCostItem = "minecraft:emerald";
        Config.Baked.resetTradeExcludedMerchants = List.of();
    }

    @AfterEach
    void tearDown() {
        Config.Baked.resetTradeCostAmount = 0;
        Config.Baked.resetTradeExcludedMerchants = null;
    }

    private Villager villager() {
        // Each call builds a new villager, so its reset count starts at zero and its first cost
        // equals the configured amount.
        return new Villager(new EntityType<>(Villager::new, MobCategory.MISC, EntityDimensions.m_20395_(0.6F, 1.95F)), level);
    }

    @Test
    void villagersMayResetButOtherVillagerKindsAndNonEntitiesMayNot() {
        // Only a real Villager passes: another AbstractVillager subclass is refused, and so is a
        // merchant that is not an entity at all.
        assertTrue(ResetTradeCost.isAllowed(villager()));
        AbstractVillager trader = new AbstractVillager(new EntityType<>(null, MobCategory.MISC, EntityDimensions.m_20395_(0.6F, 1.95F)), level) {
        };
        assertFalse(ResetTradeCost.isAllowed(trader));
        assertFalse(ResetTradeCost.isAllowed(new ModdedMerchantTradeUtilTest.FieldTrader()));
    }

    @Test
    void costRisesByOneWithEachReset() {
        Villager villager = villager();
        // Cost is the configured amount plus one per earlier reset: 5, then 5 + 2 = 7 after two
        // increments.
        assertEquals(5, ResetTradeCost.cost(villager));
        ResetTradeCost.increment(villager);
        ResetTradeCost.increment(villager);
        assertEquals(7, ResetTradeCost.cost(villager));
    }

    @Test
    void zeroAmountOrBadItemIdMakesResettingFree() {
        // A zero amount gives no cost item, so resetting is free; an item id that is not a valid
        // resource location also gives null rather than failing.
        Config.Baked.resetTradeCostAmount = 0;
        assertNull(ResetTradeCost.costItem());
        Config.Baked.resetTradeCostAmount = 5;
        Config.Baked.resetTradeCostItem = "Not An Item!";
        assertNull(ResetTradeCost.costItem());
    }
}
