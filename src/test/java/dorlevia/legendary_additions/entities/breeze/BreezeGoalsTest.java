/*
 * Checks the start conditions, m_8036_, of the breeze's shoot, slide and long-jump goals. setUp
 * builds a breeze standing on a strip of blocks in a fresh Level, with a player 8 blocks away on
 * the x axis. Each test changes one condition at a time and checks that m_8036_ follows it. The
 * conditions are the target, the pending shot, the cooldown, the distance, and standing on the
 * ground.
 */
package dorlevia.legendary_additions.entities.breeze;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BreezeGoalsTest {
    private Level level;
    private BreezeEntity breeze;
    private Player target;

    @BeforeEach
    void setUp() {
        level = new Level();
        EntityType<BreezeEntity> type = new EntityType<>(BreezeEntity::new, MobCategory.MONSTER, EntityDimensions.m_20395_(0.6F, 1.77F));
        // The type's attribute set from createAttributes is put into DefaultAttributes before the
        // BreezeEntity is constructed, so the new entity can find attributes for its type.
        DefaultAttributes.put(type, BreezeEntity.createAttributes().m_22265_());
        breeze = new BreezeEntity(type, level);
        level.m_7967_(breeze);
        // The strip runs along x from -40 to 40 at y 63. The breeze at x 0 and every target
        // position used below (3, 8, 17 and 30) stand over it.
        for (int x = -40; x <= 40; x++)
            level.m_46597_(new BlockPos(x, 63, 0), Blocks.f_152544_.m_49966_());
        breeze.m_6034_(0.0D, 64.0D, 0.0D);
        // A zero-length m_6478_ move runs the entity's movement step at its new position, so the
        // grounded state checked by the slide goal reflects the floor beneath it.
        breeze.m_6478_(MoverType.SELF, Vec3.f_82478_);
        target = new Player(level, new BlockPos(8, 64, 0), 0.0F, new GameProfile(UUID.randomUUID(), "target")) {};
        level.m_7967_(target);
    }

    @Test
    void shootNeedsATargetWithin16BlocksAndTheShootWindow() {
        BreezeShootGoal goal = new BreezeShootGoal(breeze);
        // A pending shot of 60 on its own is not enough: with no target, m_8036_ is false.
        breeze.setShootWanted(60);
        assertFalse(goal.m_8036_());

        breeze.m_6710_(target);
        assertTrue(goal.m_8036_());

        // Any remaining cooldown, here 10, blocks the shot. The cooldown is cleared again so the
        // distance case tests distance alone.
        breeze.setShootCooldown(10);
        assertFalse(goal.m_8036_());
        breeze.setShootCooldown(0);

        // 17 blocks is one past the 16-block limit, so the shot is refused.
        target.m_6034_(17.0D, 64.0D, 0.0D);
        assertFalse(goal.m_8036_());
    }

    @Test
    void slideNeedsGroundAndNoPendingShot() {
        BreezeSlideGoal goal = new BreezeSlideGoal(breeze);
        breeze.m_6710_(target);
        assertTrue(goal.m_8036_());

        // A pending shot blocks sliding, even with a target and ground.
        breeze.setShootWanted(60);
        assertFalse(goal.m_8036_());
        breeze.setShootWanted(0);

        // Lifting the breeze to y 70, six blocks above the strip, and running the same zero move
        // takes it off the ground.
        breeze.m_6034_(0.0D, 70.0D, 0.0D);
        breeze.m_6478_(MoverType.SELF, Vec3.f_82478_);
        assertFalse(goal.m_8036_());
    }

    @Test
    void longJumpDropsATargetBeyondFollowRangeAndIgnoresOneTooClose() {
        BreezeLongJumpGoal goal = new BreezeLongJumpGoal(breeze);
        // At 30 blocks m_8036_ returns false and also clears the breeze's target, so m_5448_
        // becomes null. At 3 blocks it also returns false, but the same target is kept.
        target.m_6034_(30.0D, 64.0D, 0.0D);
        breeze.m_6710_(target);
        assertFalse(goal.m_8036_());
        assertNull(breeze.m_5448_());

        target.m_6034_(3.0D, 64.0D, 0.0D);
        breeze.m_6710_(target);
        assertFalse(goal.m_8036_());
        assertTrue(breeze.m_5448_() == target);
    }
}
