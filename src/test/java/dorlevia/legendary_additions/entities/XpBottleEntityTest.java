package dorlevia.legendary_additions.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.commands.TestWorld;
import dorlevia.legendary_additions.util.XpBottleEnum;

class XpBottleEntityTest {
    @TempDir
    Path world;

    @Test
    void everyTierRollsWithinItsRangeAndReachesBothEnds() {
        Level level = new Level();
        XpBottleEntity[] bottles = {
                new TinyXpBottleEntity(new EntityType<>(TinyXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level),
                new CommonXpBottleEntity(new EntityType<>(CommonXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level),
                new RareXpBottleEntity(new EntityType<>(RareXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level),
                new EpicXpBottleEntity(new EntityType<>(EpicXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level),
                new LegendaryXpBottleEntity(new EntityType<>(LegendaryXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level)};
        for (int t = 0; t < bottles.length; t++) {
            XpBottleEnum tier = XpBottleEnum.values()[t];
            int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
            for (int i = 0; i < 5000; i++) {
                int xp = bottles[t].rollXp();
                min = Math.min(min, xp);
                max = Math.max(max, xp);
            }
            assertEquals(tier.getMinXp(), min, tier.name());
            assertEquals(tier.getMaxXp(), max, tier.name());
        }
    }

    @Test
    void impactOnTheServerDropsOrbsAndRemovesTheBottle() {
        MinecraftServer server = TestWorld.server(world);
        ServerLevel level = server.m_129783_();
        RareXpBottleEntity bottle = new RareXpBottleEntity(
                new EntityType<>(RareXpBottleEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F)), level);
        level.m_7967_(bottle);

        bottle.m_6532_(new BlockHitResult(Vec3.f_82478_, Direction.UP, BlockPos.m_274446_(Vec3.f_82478_), false));

        assertTrue(!level.m_45976_(ExperienceOrb.class, new AABB(-1, -1, -1, 1, 1, 1)).isEmpty());
        assertTrue(bottle.m_213877_());
    }
}
