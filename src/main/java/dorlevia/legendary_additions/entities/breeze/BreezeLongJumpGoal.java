/*
 * Picks a landing block near a point behind the current target and launches the breeze there on a
 * computed arc. m_8036_ checks the breeze's state, jump cooldown and distance to the target, snaps
 * a sampled point to a surface and stores it in jumpTarget. m_8056_ resets the counters and starts
 * the inhale. m_8037_ waits INHALING_DURATION_TICKS, sets the launch velocity once, and later
 * marks the landing. m_8041_ sets the jump cooldown and the shot request that BreezeShootGoal and
 * BreezeSlideGoal read, then clears jumpTarget.
 */
package dorlevia.legendary_additions.entities.breeze;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import dorlevia.legendary_additions.registry.SoundRegistry;

/**
 * Leap of the Breeze toward a point behind its target, landing on a surface near that point.
 */
public class BreezeLongJumpGoal extends Goal {
    /**
     * Ticks spent inhaling before launch; the launch happens on the tick where ticks first reaches
     * this value.
     */
    private static final int INHALING_DURATION_TICKS = 10;
    /**
     * Hard cap: m_8045_ gives up after 200 ticks even if no landing is ever detected.
     */
    private static final int MAX_DURATION_TICKS = 200;
    /**
     * Launch angles in degrees; they are shuffled for each jump and the first one that fits the
     * speed cap is used, so the arc varies from jump to jump.
     */
    private static final int[] ALLOWED_ANGLES = {40, 55, 60, 75, 80};

    private final BreezeEntity breeze;
    private BlockPos jumpTarget;
    private int ticks;
    private boolean jumped;
    private boolean landed;

    public BreezeLongJumpGoal(BreezeEntity breeze) {
        this.breeze = breeze;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (!this.breeze.m_20096_() && !this.breeze.m_20069_()) {
            return false;
        }
        if (this.breeze.getJumpCooldown() > 0) {
            return false;
        }
        if (this.breeze.getAnimState() != BreezeEntity.ANIM_IDLE) {
            return false;
        }
        LivingEntity target = this.breeze.m_5448_();
        if (target == null) {
            return false;
        }
        double followRange = this.breeze.m_21133_(Attributes.f_22277_);
        // A target beyond followRange is also cleared through m_6710_(null) before the goal
        // refuses to start.
        if (!this.breeze.m_19950_(target, followRange)) {
            this.breeze.m_6710_(null);
            return false;
        }
        // Too close to the target to jump
        if (this.breeze.m_20270_(target) < 4.0F) {
            return false;
        }
        // Have enough headroom to lift off
        if (!this.breeze.m_9236_().m_45756_(this.breeze, this.breeze.m_20191_().m_82386_(0.0, 2.0, 0.0))) {
            return false;
        }
        // The sampled point is rejected when no block lies within 10 blocks above or below it.
        BlockPos candidate = snapToSurface(this.breeze.randomPointBehindTarget(target));
        if (candidate == null) {
            return false;
        }
        // The block directly beneath the landing position must pass m_280296_ for the jump to
        // start.
        if (!this.breeze.m_9236_().m_8055_(candidate.m_7495_()).m_280296_()) {
            return false;
        }
        // Sight to either the landing block centre or a point 4 blocks above it is enough, which
        // tolerates a low obstruction at the landing spot itself.
        if (!this.breeze.hasLineOfSightTo(Vec3.m_82512_(candidate)) && !this.breeze.hasLineOfSightTo(Vec3.m_82512_(candidate.m_6630_(4)))) {
            return false;
        }
        // Stored for m_8037_; m_8045_ stops the goal whenever this is null.
        this.jumpTarget = candidate;
        return true;
    }

    /**
     * Returns the block just above the first collider found within 10 blocks downward; failing
     * that, the block containing the first collider hit within 10 blocks upward; otherwise null.
     * Fluids are ignored in both casts.
     */
    private BlockPos snapToSurface(Vec3 point) {
        BlockHitResult down = this.breeze.m_9236_().m_45547_(new ClipContext(point, point.m_82520_(0.0, -10.0, 0.0), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.breeze));
        if (down.m_6662_() == HitResult.Type.BLOCK) {
            return BlockPos.m_274446_(down.m_82450_()).m_7494_();
        }
        BlockHitResult up = this.breeze.m_9236_().m_45547_(new ClipContext(point, point.m_82520_(0.0, 10.0, 0.0), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.breeze));
        if (up.m_6662_() == HitResult.Type.BLOCK) {
            return BlockPos.m_274446_(up.m_82450_());
        }
        return null;
    }

    @Override
    public void m_8056_() {
        this.ticks = 0;
        this.jumped = false;
        this.landed = false;
        this.breeze.setAnimState(BreezeEntity.ANIM_INHALE);
        this.breeze.m_5496_(SoundRegistry.BREEZE_CHARGE.get(), 1.0F, 1.0F);
        this.breeze.m_21573_().m_26573_();
    }

    @Override
    public boolean m_8045_() {
        return !this.landed && this.ticks < MAX_DURATION_TICKS && this.jumpTarget != null;
    }

    @Override
    public void m_8037_() {
        ++this.ticks;
        // Launch happens once, on tick 10, and the velocity is computed from the breeze's position
        // at that moment rather than when the target was chosen.
        if (!this.jumped && this.ticks >= INHALING_DURATION_TICKS) {
            Vec3 velocity = calculateOptimalJumpVector(Vec3.m_82512_(this.jumpTarget));
            // Null comes back only when the target is within 1.0E-4 horizontally, since every
            // other path returns a vector; jumped stays false, so m_8041_ sets no cooldown and no
            // shot request.
            if (velocity == null) {
                // Could not reach the landing point; bail out of the jump
                this.landed = true;
                this.breeze.setAnimState(BreezeEntity.ANIM_IDLE);
                return;
            }
            this.jumped = true;
            this.breeze.m_5496_(SoundRegistry.BREEZE_JUMP.get(), 1.0F, 1.0F);
            this.breeze.setAnimState(BreezeEntity.ANIM_JUMP);
            this.breeze.m_146922_(this.breeze.f_20883_);
            this.breeze.m_147244_(true);
            this.breeze.m_20256_(velocity);
        } else if (this.jumped && this.ticks > INHALING_DURATION_TICKS + 4 && (this.breeze.m_20096_() || this.breeze.m_20069_())) {
            this.landed = true;
        }
    }

    /**
     * Solves the arc under gravity 0.08 per tick: for angle θ, horizontal distance h and rise dy,
     * speed² = g·h² / (2·cos²θ·(h·tanθ − dy)). Example: h = 8, dy = 0, θ = 40° gives a denominator
     * of about 7.88, speed² about 0.65, speed about 0.81, split into roughly 0.62 horizontally and
     * 0.52 upward.
     */
    private Vec3 calculateOptimalJumpVector(Vec3 target) {
        List<Integer> angles = new ArrayList<>();
        for (int angle : ALLOWED_ANGLES) {
            angles.add(angle);
        }
        Collections.shuffle(angles, new Random(this.breeze.m_217043_().m_188505_()));
        // Jump speed cap scales with the follow range
        float maxSpeed = 0.058333334F * (float) this.breeze.m_21133_(Attributes.f_22277_);
        double dx = target.f_82479_ - this.breeze.m_20185_();
        double dz = target.f_82481_ - this.breeze.m_20189_();
        double dy = target.f_82480_ - this.breeze.m_20186_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // A target straight above or below gives no horizontal direction to jump in.
        if (horizontal < 1.0E-4) {
            return null;
        }
        double gravity = 0.08;
        for (int angleDeg : angles) {
            double angle = Math.toRadians(angleDeg);
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            double denominator = 2.0 * cos * cos * (horizontal * Math.tan(angle) - dy);
            // Non-positive when dy ≥ h·tanθ, so the point lies above that angle's line; e.g. h =
            // 2, dy = 3 fails at 55° because 2·tan55° is about 2.86.
            if (denominator <= 0.0) {
                continue;
            }
            double speedSqr = gravity * horizontal * horizontal / denominator;
            if (speedSqr <= 0.0) {
                continue;
            }
            double speed = Math.sqrt(speedSqr);
            if (speed > maxSpeed) {
                continue;
            }
            // Scales the raw dx and dz so the horizontal part has length speed·cosθ.
            double horizontalSpeed = speed * cos / horizontal;
            return new Vec3(dx * horizontalSpeed, speed * sin, dz * horizontalSpeed);
        }
        // Unreachable within the speed cap; aim at it anyway with a forgiving arc
        double fallback = Math.toRadians(55.0);
        // Uses the level-ground range formula at 55°, so dy is ignored here, then clamps; e.g. h =
        // 30 needs about 1.60, which a cap of 1.4 cuts down, so the breeze falls short.
        double speed = Math.min(maxSpeed, Math.sqrt(gravity * horizontal / Math.sin(2.0 * fallback)));
        double horizontalSpeed = speed * Math.cos(fallback) / horizontal;
        return new Vec3(dx * horizontalSpeed, speed * Math.sin(fallback), dz * horizontalSpeed);
    }

    @Override
    public void m_8041_() {
        // Cooldown and shot request are set only when a launch actually happened.
        if (this.jumped) {
            this.breeze.m_5496_(SoundRegistry.BREEZE_LAND.get(), 1.0F, 1.0F);
            // m_8036_ refuses while this is above 0 and BreezeSlideGoal requires it at 0 or below,
            // so it also holds off slides.
            this.breeze.setJumpCooldown(this.breeze.m_21188_() != null ? 2 : 10);
            // Prime a shot after landing
            this.breeze.setShootWanted(100);
        }
        this.breeze.m_147244_(false);
        if (this.breeze.getAnimState() != BreezeEntity.ANIM_IDLE) {
            this.breeze.setAnimState(BreezeEntity.ANIM_IDLE);
        }
        // Cleared so m_8045_ stays false until m_8036_ picks a new landing block.
        this.jumpTarget = null;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
