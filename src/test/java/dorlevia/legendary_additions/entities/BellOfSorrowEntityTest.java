package dorlevia.legendary_additions.entities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class BellOfSorrowEntityTest {
    @Test
    void aSurvivalHitDropsTheBellButOnlyACreativeHitRemovesTheFallenBell() {
        Level level = new Level();
        BellOfSorrowEntity bell = new BellOfSorrowEntity(new EntityType<>(BellOfSorrowEntity::new, MobCategory.MISC,
                EntityDimensions.m_20395_(5.0F, 8.0F)), level);
        level.m_7967_(bell);
        Player survival = new Player(level, BlockPos.m_274561_(0, 0, 0), 0.0F, new GameProfile(UUID.randomUUID(), "survival")) {};
        Player creative = new Player(level, BlockPos.m_274561_(0, 0, 0), 0.0F, new GameProfile(UUID.randomUUID(), "creative")) {};
        creative.m_150110_().f_35937_ = true;

        assertTrue(bell.m_6469_(new DamageSource(DamageTypes.f_268511_, survival, survival), 1.0F));
        assertTrue(bell.isFalling());
        assertFalse(bell.isRinging());

        bell.m_6469_(new DamageSource(DamageTypes.f_268511_, survival, survival), 1.0F);
        assertFalse(bell.m_213877_());

        bell.m_6469_(new DamageSource(DamageTypes.f_268511_, creative, creative), 1.0F);
        assertTrue(bell.m_213877_());
    }
}
