/*
 * Moves the breeze to a new spot near its target, then asks for a shot. m_8056_ first tries to
 * back away when the target is inside the inner circle; otherwise it picks, by m_188499_, either a
 * point behind the target or a point on the line toward it, and starts navigation there at speed
 * 0.6. m_8045_ keeps the goal while the path is unfinished and the animation stays ANIM_SLIDE.
 * m_8041_ stops the path and sets a shot request that BreezeShootGoal consumes.
 */
package dorlevia.legendary_additions.entities.breeze;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

import dorlevia.legendary_additions.registry.SoundRegistry;

/**
 * Slides the Breeze across the ground to a fresh spot around its target.
 */
public class BreezeSlideGoal extends Goal {
    private final BreezeEntity breeze;

    public BreezeSlideGoal(BreezeEntity breeze) {
        this.breeze = breeze;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.breeze.m_5448_();
        // Only starts when navigation reports m_26571_ and no jump cooldown or shot request is
        // pending, so a slide is followed by a shot rather than another slide.
        return target != null && target.m_6084_()
                && this.breeze.m_20096_()
                && !this.breeze.m_20069_()
                && this.breeze.getAnimState() == BreezeEntity.ANIM_IDLE
                && this.breeze.getJumpCooldown() <= 0
                // No shot pending
                && !this.breeze.isShootWanted()
                && this.breeze.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        LivingEntity target = this.breeze.m_5448_();
        if (target == null) {
            return;
        }

        Vec3 destination = null;
        if (this.breeze.withinInnerCircleRange(target.m_20182_())) {
            // Too close: back off to a spot farther from the target
            Vec3 away = DefaultRandomPos.m_148407_(this.breeze, 5, 5, target.m_20182_());
            // The away point is kept only if visible and strictly farther from the target than the
            // breeze is now; otherwise the random choice below applies.
            if (away != null && this.breeze.hasLineOfSightTo(away)
                    && target.m_20275_(away.f_82479_, away.f_82480_, away.f_82481_) > target.m_20280_(this.breeze)) {
                destination = away;
            }
        }
        if (destination == null) {
            destination = this.breeze.m_217043_().m_188499_()
                    ? this.breeze.randomPointBehindTarget(target)
                    : randomPointInMiddleCircle(target);
        }

        // The chosen point is reduced to the block containing it before pathing.
        BlockPos pos = BlockPos.m_274446_(destination);
        this.breeze.m_21573_().m_26519_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 0.6);

        this.breeze.setAnimState(BreezeEntity.ANIM_SLIDE);
        this.breeze.m_216990_(SoundRegistry.BREEZE_SLIDE.get());
    }

    /**
     * Returns a point on the line from the breeze toward the target that stops 4 to 8 blocks short
     * of it; e.g. a target 12 away with a random value of 0.5 gives a gap of 6 and a move of 6
     * blocks. If the target is nearer than the gap, distance goes negative and the point lies
     * behind the breeze, away from the target.
     */
    private Vec3 randomPointInMiddleCircle(LivingEntity target) {
        Vec3 toTarget = target.m_20182_().m_82546_(this.breeze.m_20182_());
        double distance = toTarget.m_82553_() - Mth.m_14139_(this.breeze.m_217043_().m_188500_(), 8.0, 4.0);
        Vec3 offset = toTarget.m_82541_().m_82542_(distance, distance, distance);
        return this.breeze.m_20182_().m_82549_(offset);
    }

    @Override
    public boolean m_8045_() {
        return !this.breeze.m_21573_().m_26571_() && this.breeze.m_5448_() != null && this.breeze.getAnimState() == BreezeEntity.ANIM_SLIDE;
    }

    @Override
    public void m_8041_() {
        this.breeze.m_21573_().m_26573_();
        if (this.breeze.getAnimState() == BreezeEntity.ANIM_SLIDE) {
            this.breeze.setAnimState(BreezeEntity.ANIM_IDLE);
        }
        // Queue a shot at the target
        if (this.breeze.m_5448_() != null) {
            // Only set when a target remains, so a slide that ends after losing its target leaves
            // no shot request behind.
            this.breeze.setShootWanted(60);
        }
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
