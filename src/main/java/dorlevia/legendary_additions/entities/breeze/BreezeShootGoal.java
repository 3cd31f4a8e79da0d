/*
 * Keeps the breeze looking at its target for 15 ticks, spawns one wind charge aimed at it, then
 * recovers for a few ticks. m_8036_ needs a target passing m_6084_ within range, an idle
 * animation, no shoot cooldown and a pending shot request set by the slide or jump goal. m_8041_
 * clears that request and sets a 10-tick cooldown, so each request yields at most one shot.
 */
package dorlevia.legendary_additions.entities.breeze;

import java.util.EnumSet;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import dorlevia.legendary_additions.registry.SoundRegistry;

/**
 * Winds up while looking at the target, then fires a single {@link WindChargeEntity} at it.
 */
public class BreezeShootGoal extends Goal {
    private static final int SHOOT_INITIAL_DELAY_TICKS = 15;
    private static final int SHOOT_RECOVER_DELAY_TICKS = 4;
    private static final int SHOOT_COOLDOWN_TICKS = 10;

    private final BreezeEntity breeze;
    private int ticks;
    private boolean fired;

    public BreezeShootGoal(BreezeEntity breeze) {
        this.breeze = breeze;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.breeze.m_5448_();
        // 256 is compared against a squared distance, so the target must be within 16 blocks.
        return target != null && target.m_6084_()
                && this.breeze.getAnimState() == BreezeEntity.ANIM_IDLE
                && this.breeze.getShootCooldown() <= 0
                && this.breeze.isShootWanted()
                && this.breeze.m_20182_().m_82557_(target.m_20182_()) < 256.0;
    }

    @Override
    public boolean m_8045_() {
        // Runs while ticks ≤ 19, so the goal ends once ticks reaches 20, five ticks after the
        // charge is fired at 15.
        return this.breeze.m_5448_() != null && this.ticks <= SHOOT_INITIAL_DELAY_TICKS + SHOOT_RECOVER_DELAY_TICKS;
    }

    @Override
    public void m_8056_() {
        this.ticks = 0;
        this.fired = false;
        this.breeze.setAnimState(BreezeEntity.ANIM_SHOOT);
        this.breeze.m_5496_(SoundRegistry.BREEZE_INHALE.get(), 1.0F, 1.0F);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.breeze.m_5448_();
        if (target == null) {
            return;
        }

        // Aim is refreshed every tick, including after firing.
        this.breeze.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_20182_());

        ++this.ticks;
        // fired keeps this to one charge per run, and the charge is only spawned on a ServerLevel.
        if (this.ticks >= SHOOT_INITIAL_DELAY_TICKS && !this.fired && this.breeze.m_9236_() instanceof ServerLevel level) {
            this.fired = true;
            WindChargeEntity windCharge = WindChargeEntity.createBreezeCharge(this.breeze, level);
            double dx = target.m_20185_() - this.breeze.m_20185_();
            // Aims at a fraction of the target's height, 0.8 when m_20159_ is true and 0.3
            // otherwise, measured from the breeze's firing height.
            double dy = target.m_20227_(target.m_20159_() ? 0.8 : 0.3) - this.breeze.getFiringYPosition();
            double dz = target.m_20189_() - this.breeze.m_20189_();
            // Speed 0.7; the spread argument drops by 4 for each step of m_19028_, starting from
            // 5.
            windCharge.m_6686_(dx, dy, dz, 0.7F, 5 - level.m_46791_().m_19028_() * 4);
            level.m_7967_(windCharge);
            this.breeze.m_5496_(SoundRegistry.BREEZE_SHOOT.get(), 1.5F, 1.0F);
        }
    }

    @Override
    public void m_8041_() {
        if (this.breeze.getAnimState() == BreezeEntity.ANIM_SHOOT) {
            this.breeze.setAnimState(BreezeEntity.ANIM_IDLE);
        }
        this.breeze.setShootCooldown(SHOOT_COOLDOWN_TICKS);
        this.breeze.setShootWanted(0);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
