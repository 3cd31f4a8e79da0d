/*
 * Defines a Monster whose animation is a single byte in SynchedEntityData. `setAnimState` writes
 * one of the ANIM_* constants. When `f_46443_` is true, `m_8119_` turns changes in that byte into
 * AnimationState starts and stops and picks a particle effect from it. Jump and shoot cooldowns
 * and the `shootWantedTicks` window count down in `m_8107_` while `f_46443_` is false, and are
 * read and set through accessors. BreezeLongJumpGoal, BreezeShootGoal and BreezeSlideGoal are
 * listed ahead of the generic stroll and look goals. Public helpers compute a firing height, a
 * 4-block inner circle, line of sight and a random point behind a target.
 */
package dorlevia.legendary_additions.entities.breeze;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import dorlevia.legendary_additions.registry.SoundRegistry;

public class BreezeEntity extends Monster {

    /**
     * These bytes are the only values compared against DATA_ANIM. ANIM_IDLE is also the initial
     * value defined in `m_8097_`.
     */
    public static final byte ANIM_IDLE   = 0;
    public static final byte ANIM_SLIDE  = 1;
    public static final byte ANIM_INHALE = 2;
    public static final byte ANIM_SHOOT  = 3;
    public static final byte ANIM_JUMP   = 4;

    private static final EntityDataAccessor<Byte> DATA_ANIM =
            SynchedEntityData.m_135353_(BreezeEntity.class, EntityDataSerializers.f_135027_);

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState slideAnimationState = new AnimationState();
    /**
     * This state is never started by the switch in `tickClientAnimations`. It starts only at the
     * moment the byte moves away from ANIM_SLIDE.
     */
    public final AnimationState slideBackAnimationState = new AnimationState();
    public final AnimationState inhaleAnimationState = new AnimationState();
    public final AnimationState shootAnimationState = new AnimationState();
    public final AnimationState longJumpAnimationState = new AnimationState();

    /**
     * Holds the last byte this instance reacted to, so a transition is handled once. It starts
     * equal to the initial data value, so the first tick is not seen as a change.
     */
    private byte lastClientAnim = ANIM_IDLE;

    /**
     * The next three counters change only where `f_46443_` is false. Each one falls by 1 per
     * `m_8107_` call and stops at 0.
     */
    private int jumpCooldown;
    private int shootCooldown;
    private int shootWantedTicks;

    public BreezeEntity(EntityType<? extends BreezeEntity> type, Level level) {
        super(type, level);
        this.m_21441_(BlockPathTypes.WATER, -1.0f);
        this.m_21441_(BlockPathTypes.LAVA, -1.0f);
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22279_, 0.63)
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22277_, 24.0)
                .m_22268_(Attributes.f_22281_, 3.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new BreezeLongJumpGoal(this));
        this.f_21345_.m_25352_(2, new BreezeShootGoal(this));
        this.f_21345_.m_25352_(3, new BreezeSlideGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));

        // Retaliation is listed before the Player search, and `m_6779_` further restricts targets
        // to Player or IronGolem.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }


    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The entry must be defined here, after the inherited definitions, before `getAnimState`
        // or `setAnimState` can use it.
        this.f_19804_.m_135372_(DATA_ANIM, ANIM_IDLE);
    }

    public byte getAnimState() {
        return this.f_19804_.m_135370_(DATA_ANIM);
    }

    public void setAnimState(byte state) {
        this.f_19804_.m_135381_(DATA_ANIM, state);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            tickClientAnimations();

            byte state = getAnimState();
            // Idle and slide produce a small random number of dust particles each call, inhale
            // produces a burst of 20, and jump produces one trail particle. ANIM_SHOOT produces
            // none.
            if (state == ANIM_SLIDE || state == ANIM_IDLE) {
                emitGroundParticles(1 + f_19796_.m_188503_(2));
            } else if (state == ANIM_INHALE) {
                emitGroundParticles(20);
            } else if (state == ANIM_JUMP) {
                emitJumpTrailParticles();
            }
        }
    }

    private void tickClientAnimations() {
        byte state = getAnimState();

        // The idle layer gets `m_216982_` on every call regardless of state and is never stopped
        // here.
        idleAnimationState.m_216982_(this.f_19797_);

        // On any change, the three one-shot states are stopped. Leaving ANIM_SLIDE also stops the
        // slide state and starts `slideBackAnimationState`. For example, slide to idle plays
        // slideBack, while idle to inhale only stops the one-shot states.
        if (state != lastClientAnim) {
            inhaleAnimationState.m_216973_();
            shootAnimationState.m_216973_();
            longJumpAnimationState.m_216973_();
            if (lastClientAnim == ANIM_SLIDE) {
                slideAnimationState.m_216973_();
                slideBackAnimationState.m_216977_(this.f_19797_);
            }

            lastClientAnim = state;
        }

        // ANIM_IDLE has no case here because it was already handled above.
        switch (state) {
            case ANIM_SLIDE -> slideAnimationState.m_216982_(this.f_19797_);
            case ANIM_INHALE -> inhaleAnimationState.m_216982_(this.f_19797_);
            case ANIM_SHOOT -> shootAnimationState.m_216982_(this.f_19797_);
            case ANIM_JUMP -> longJumpAnimationState.m_216982_(this.f_19797_);
        }
    }

    private void emitGroundParticles(int count) {
        // No ground particles are emitted while `m_20159_` is true.
        if (m_20159_()) {
            return;
        }

        BlockState state = m_20075_();
        // A block whose render shape is INVISIBLE, such as air, gives no particle texture, so
        // nothing is emitted.
        if (state.m_60799_() == RenderShape.INVISIBLE) {
            return;
        }

        for (int i = 0; i < count; i++) {
            // Each particle's x and z are offset around the centre by a random amount scaled by
            // `m_20205_`. y stays at `m_20186_`.
            double x = m_20185_() + (f_19796_.m_188500_() - 0.5) * m_20205_();
            double z = m_20189_() + (f_19796_.m_188500_() - 0.5) * m_20205_();
            m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, state), x, m_20186_(), z, 0, 0, 0);
        }
    }

    private void emitJumpTrailParticles() {
        BlockState state = m_20075_();
        if (state.m_60799_() == RenderShape.INVISIBLE) return;
        Vec3 delta = m_20184_();
        // The particle's velocity is the reverse of the horizontal motion scaled by 0.1, with no
        // vertical component. For example, a delta of (2, y, -1) gives (-0.2, 0, 0.1).
        m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, state), m_20185_(), m_20186_(), m_20189_(),
                -delta.f_82479_ * 0.1, 0, -delta.f_82481_ * 0.1);

    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        if (!this.m_9236_().f_46443_) {
            if (jumpCooldown > 0) jumpCooldown--;
            if (shootCooldown > 0) shootCooldown--;

            if (shootWantedTicks > 0) shootWantedTicks--;
            // The decrement comes before this check. A counter at 1 drops to 0 and is re-armed to
            // 60 in the same call, so while `m_5448_` is set and any of the three conditions
            // holds, `isShootWanted` never reads false.
            if (shootWantedTicks == 0 && m_5448_() != null && (m_20159_() || m_20069_() || m_21023_(MobEffects.f_19620_))) {
                shootWantedTicks = 60;
            }

            // While sliding, there is about a one-in-ten chance per call of a whirl sound, with
            // volume and pitch randomised upward from bases of 0.7 and 0.8.
            if (getAnimState() == ANIM_SLIDE && f_19796_.m_188503_(10) == 0) {
                m_5496_(SoundRegistry.BREEZE_WHIRL.get(), 0.7f + f_19796_.m_188501_() * 0.4f, 0.8f + f_19796_.m_188501_() * 0.2f);
            }
        }
    }


    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage whose `m_7639_` is any BreezeEntity is refused on both sides. Because this check
        // runs first, a breeze's own WindChargeEntity is refused too.
        if (source.m_7639_() instanceof BreezeEntity)
            return false;

        // Other projectiles are deflected with a sound only while `f_46443_` is false. Otherwise
        // they fall through to the inherited handling.
        if (!this.m_9236_().f_46443_ && source.m_7640_() instanceof Projectile projectile && !(projectile instanceof WindChargeEntity)) {
            this.m_5496_(SoundRegistry.BREEZE_DEFLECT.get(), 1.0f, 1.0f);
            return false;
        }

        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource damageSource) {
        // The landing sound plays only above a fall distance of 3, and the method returns false in
        // every case.
        if (fallDistance > 3) {
            this.m_5496_(SoundRegistry.BREEZE_LAND.get(), 1.0f, 1.0f);
        }
        return false;
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        return (target instanceof Player || target instanceof IronGolem) && super.m_6779_(target);
    }

    @Override
    public int m_8085_() {
        return 30;
    }

    @Override
    public int m_21529_() {
        return 25;
    }

    public double getFiringYPosition() {
        // The firing height is half of `m_20206_` plus 0.3 above `m_20186_`. For example, y 64
        // with a height of 1.8 gives 65.2.
        return this.m_20186_() + this.m_20206_() / 2.0 + 0.3;
    }

    public boolean withinInnerCircleRange(Vec3 pos) {
        double dx = pos.f_82479_ - this.m_20185_();
        double dz = pos.f_82481_ - this.m_20189_();
        double dy = Math.abs(pos.f_82480_ - this.m_20186_());

        // Squares are compared so no square root is needed. For example, dx 3 and dz 3 give 18,
        // which is not below 16, so the point is outside even when dy is 0.
        return dx * dx + dz * dz < 4.0 * 4.0 && dy < 10.0;
    }

    public int getJumpCooldown() {
        return jumpCooldown;
    }

    public void setJumpCooldown(int ticks) {
        this.jumpCooldown = ticks;
    }

    public int getShootCooldown() {
        return shootCooldown;
    }

    public void setShootCooldown(int ticks) {
        this.shootCooldown = ticks;
    }

    public boolean isShootWanted() {
        return shootWantedTicks > 0;
    }

    public void setShootWanted(int ticks) {
        this.shootWantedTicks = ticks;
    }

    public boolean hasLineOfSightTo(Vec3 pos) {
        Vec3 from = new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());
        // The cut-off is the larger of 50 and the `f_22277_` attribute. That attribute is built as
        // 24, so the cut-off is 50 unless the attribute is raised above it.
        if (pos.m_82554_(from) > Math.max(50.0, this.m_21133_(Attributes.f_22277_)))
            return false;

        // The ray starts at the entity's base position rather than its eye, counts collider blocks
        // and ignores fluids. Only a MISS, meaning no block was hit, counts as clear.
        return this.m_9236_().m_45547_(new ClipContext(from, pos, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    public Vec3 randomPointBehindTarget(LivingEntity target) {
        // The angle is 180 degrees from the target's `f_20885_` plus a random spread scaled by 45.
        // The distance comes from `Mth.m_14179_` with bounds 4 and 8.
        float angle = target.f_20885_ + 180.0f + (float)(f_19796_.m_188583_() * 90.0 / 2.0);
        float distance = Mth.m_14179_(f_19796_.m_188501_(), 4.0f, 8.0f);

        Vec3 offset = Vec3.m_82498_(0.0f, angle).m_82490_(distance);
        // The offset vector is built with a first argument of 0, scaled by `distance`, and added
        // to the target's position.
        return target.m_20182_().m_82549_(offset);
    }

    @Override
    protected SoundEvent m_7515_() {
        // BREEZE_IDLE_GROUND is chosen while `m_20096_` is true, and BREEZE_IDLE_AIR otherwise.
        return this.m_20096_() ? SoundRegistry.BREEZE_IDLE_GROUND.get() : SoundRegistry.BREEZE_IDLE_AIR.get();
    }

    @Override
    public void m_8032_() {
        // The inherited behaviour runs only while `m_5448_` is null.
        if (this.m_5448_() == null) {
            super.m_8032_();
        }
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundRegistry.BREEZE_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundRegistry.BREEZE_DEATH.get();
    }

    @Override
    protected float m_6121_() {
         return 1.0f;
    }
}
