/*
 * Rolls each XP bottle entity 5000 times through rollXp. The smallest and largest results must
 * equal the getMinXp and getMaxXp of the matching XpBottleEnum tier. This fails both when a roll
 * lands outside the range and when a range end is never reached.
 */
package dorlevia.legendary_additions.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import dorlevia.legendary_additions.util.XpBottleEnum;

class XpBottleEntityTest {
    @Test
    void everyTierRollsWithinItsRangeAndReachesBothEnds() {
        Level level = new Level();
        XpBottleEntity[] bottles = {
                new TinyXpBottleEntity(new EntityType<>(TinyXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level),
                new CommonXpBottleEntity(new EntityType<>(CommonXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level),
                new RareXpBottleEntity(new EntityType<>(RareXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level),
                new EpicXpBottleEntity(new EntityType<>(EpicXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level),
                new LegendaryXpBottleEntity(new EntityType<>(LegendaryXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level)};
        // The array index is also used as the index into XpBottleEnum.values(), so the bottles
        // must be listed in the same order as the enum.
        for (int t = 0; t < bottles.length; t++) {
            XpBottleEnum tier = XpBottleEnum.values()[t];
            // Starting min at Integer.MAX_VALUE and max at Integer.MIN_VALUE makes the first roll
            // set both.
            int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
            for (int i = 0; i < 5000; i++) {
                int xp = bottles[t].rollXp();
                min = Math.min(min, xp);
                max = Math.max(max, xp);
            }
            // The tier name is the failure message, so a failing assertion names the tier.
            assertEquals(tier.getMinXp(), min, tier.name());
            assertEquals(tier.getMaxXp(), max, tier.name());
        }
    }
}
