package dorlevia.legendary_additions.entities;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.client.ClientWhaleOrbits;
import dorlevia.legendary_additions.registry.SoundRegistry;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Flies on a fixed horizontal ring whose centre, radius, speed and phase are synced, so client and
 * server derive the same position from game time.
 */
public class AmethystWhaleEntity extends AbstractGeoEntity {
    public static final String SWIM_ANIMATION = "walk";
    public static final String ROLL_ANIMATION = "roll";
    public static final String ROLL_CONTROLLER = "roll_controller";

    private static final float DEFAULT_RADIUS = 24.0f;
    /**
     * Angular speed is SPEED / radius, so SPEED is blocks per tick along the ring. With the
     * defaults, 0.12 / 24 = 0.005 rad per tick, about 1257 ticks per lap.
     */
    private static final float DEFAULT_SPEED = 0.12f;

    public static final double PETAL_RADIUS = 2.0;
    public static final float PETAL_CHANCE = 0.6f;
    public static final double PETAL_HEIGHT = 0.8;

    /**
     * Hurt sounds from blocked damage play at most once per this many ticks.
     */
    private static final int HURT_SOUND_COOLDOWN = 10;

    /** Ticks after startRoll() at which the roll animation is triggered. */
    private static final int ROLL_DELAY_TICKS = 160;
    /**
     * The unseat comes 20 ticks after the roll animation is triggered.
     */
    private static final int ROLL_UNSEAT_TICKS = 180;
    /** Ticks riders are locked out after the roll unseats them. */
    private static final int MOUNT_LOCK_TICKS = 400;

    /** Volume of the ambient and hurt sounds. */
    private static final float SOUND_VOLUME = 3.75f;
    /** Ticks between ambient sounds. */
    private static final int AMBIENT_SOUND_INTERVAL = 1800;

    /** Seat anchor height above the whale's position. */
    private static final double SEAT_HEIGHT = 3.7375000000000003;
    /** Seat offset along the current heading. */
    private static final double SEAT_FORWARD = 1.8687500000000001;
    /** Duration of the slow falling given to riders when they dismount. */
    private static final int DISMOUNT_SLOW_FALLING_TICKS = 200;
    /** Lowers the rider slightly into the seat. */
    private static final double SEAT_SINK = 0.35;
    /** A client seat offset older than this (ticks) falls back to the computed seat. */
    private static final int SEAT_STALE_TICKS = 5;

    private static final EntityDataAccessor<Boolean> ANCHORED = SynchedEntityData.m_135353_(AmethystWhaleEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Float> CENTER_X = SynchedEntityData.m_135353_(AmethystWhaleEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> CENTER_Y = SynchedEntityData.m_135353_(AmethystWhaleEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> CENTER_Z = SynchedEntityData.m_135353_(AmethystWhaleEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> RADIUS = SynchedEntityData.m_135353_(AmethystWhaleEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SPEED = SynchedEntityData.m_135353_(AmethystWhaleEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> PHASE = SynchedEntityData.m_135353_(AmethystWhaleEntity.class, EntityDataSerializers.f_135029_);
    /** Bumped on the server to synchronise roll animations to clients. */
    private static final EntityDataAccessor<Integer> ROLL_SEQ = SynchedEntityData.m_135353_(AmethystWhaleEntity.class, EntityDataSerializers.f_135028_);

    /** Last roll sequence seen on the client; -1 = not synced yet. */
    private int lastSeenRoll = -1;
    /** Whether this whale's orbit has been added to the tracker (server). */
    private boolean orbitPublished = false;
    private int hurtSoundCooldown = 0;
    /** Server-side cycle counter: <0 = not rolling, else ticks since startRoll(). */
    private int rollTimer = -1;
    /** Rider cooldown after the roll unseats the rider. */
    private int mountLock = 0;
    /** Seat offset supplied on the client by the renderer. */
    private Vec3 clientSeatOffset = null;
    /** Game time at which the client seat offset was last set. */
    private long clientSeatTime = Long.MIN_VALUE;

    /**
     * Collision is ignored here and again at the start of every tick.
     */
    public AmethystWhaleEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.f_19794_ = true; // the orbit is authoritative; ignore terrain/collisions
        this.m_20242_(true);
        this.triggerAnim("controller", SWIM_ANIMATION);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ANCHORED, false);
        this.f_19804_.m_135372_(CENTER_X, 0.0f);
        this.f_19804_.m_135372_(CENTER_Y, 0.0f);
        this.f_19804_.m_135372_(CENTER_Z, 0.0f);
        this.f_19804_.m_135372_(RADIUS, DEFAULT_RADIUS);
        this.f_19804_.m_135372_(SPEED, DEFAULT_SPEED);
        this.f_19804_.m_135372_(PHASE, 0.0f);
        this.f_19804_.m_135372_(ROLL_SEQ, 0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Looping movement controller, plus a separate controller for the triggered roll.
        controllers.add(new AnimationController<>(this, "controller", 8, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop(getCurrentAnimation()))));
        // This controller plays nothing on its own. It runs only when the roll is triggered by
        // ROLL_SEQ changing.
        controllers.add(new AnimationController<>(this, ROLL_CONTROLLER, 4, state -> PlayState.STOP)
                .triggerableAnim(ROLL_ANIMATION, RawAnimation.begin().then(ROLL_ANIMATION, Animation.LoopType.PLAY_ONCE)));
    }

    /** Starts one roll + unseat cycle (server only). */
    public void startRoll() {
        // The timer is server state. A call while a cycle is already running restarts it from 0.
        if (this.m_9236_().f_46443_) return;
        this.rollTimer = 0;
    }

    /** Whether the post-roll rider cooldown is active. */
    public boolean isMountLocked() {
        return mountLock > 0;
    }

    /** Server cycle: idle roll at {@link #ROLL_DELAY_TICKS}, unseat at {@link #ROLL_UNSEAT_TICKS}. */
    private void serverRollTick() {
        // The lock counts down on every server tick, whether or not a roll is running.
        if (mountLock > 0) mountLock--;
        if (rollTimer < 0) return;
        rollTimer++;
        // ROLL_SEQ is only ever incremented, and clients compare it with !=, so the size of the
        // value has no meaning.
        if (rollTimer == ROLL_DELAY_TICKS) {
            this.f_19804_.m_135381_(ROLL_SEQ, this.f_19804_.m_135370_(ROLL_SEQ) + 1);
        }
        // Sets the rider lock and ends the cycle, so the roll fires once per startRoll().
        if (rollTimer == ROLL_UNSEAT_TICKS) {
            mountLock = MOUNT_LOCK_TICKS;
            this.m_20153_();
            rollTimer = -1;
        }
    }

    // --- Sounds ---------------------------------------------------------------

    @Override
    protected SoundEvent m_7515_() {
        return SoundRegistry.AMETHYST_WHALE_IDLE.get();
    }

    @Override
    public int m_8100_() {
        return AMBIENT_SOUND_INTERVAL;
    }

    @Override
    protected float m_6121_() {
        return SOUND_VOLUME;
    }

    @Override
    public float m_6100_() {
        // m_188501_ gives a value in [0, 1), so the pitch falls between 0.9 and 1.1.
        return 0.9f + this.f_19796_.m_188501_() * 0.2f;
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    @Override
    public boolean m_6673_(@NotNull DamageSource source) {
        // Invulnerable to everything outside this one damage type tag.
        return !source.m_269533_(DamageTypeTags.f_268738_);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // Only damage types in this tag reach the normal damage handling. Every other hit is
        // refused.
        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            return super.m_6469_(source, amount);
        }
        // The hurt sound plays only on the server and only once the cooldown has run out.
        if (!this.m_9236_().f_46443_ && hurtSoundCooldown <= 0) {
            hurtSoundCooldown = HURT_SOUND_COOLDOWN;
            this.m_9236_().m_6269_(null, this, SoundRegistry.AMETHYST_WHALE_HURT.get(),
                    SoundSource.NEUTRAL, SOUND_VOLUME, 0.9f + this.f_19796_.m_188501_() * 0.2f);
        }
        return false; // invulnerable otherwise
    }

    @Override
    public void m_8119_() {
        // Reasserted before super runs each tick.
        this.f_19794_ = true;
        super.m_8119_();

        if (this.hurtSoundCooldown > 0) this.hurtSoundCooldown--;

        if (this.m_9236_().f_46443_) {
            clientTick();
        } else {
            // Roll timing and anchoring run on the server. Anchoring changes synced data, which
            // then reaches clients.
            serverRollTick();
            // An unanchored whale takes its current position as a point on its ring.
            if (!this.f_19804_.m_135370_(ANCHORED)) {
                anchorHere();
            }

            // Publish the orbit to the tracker once.
            if (!this.orbitPublished && this.m_9236_() instanceof ServerLevel serverLevel) {
                this.orbitPublished = true;
                // This runs after anchorHere(), so the snapshot holds the anchored centre and
                // phase, not the defaults. Later orbit changes are not republished.
                WhaleOrbitTracker.add(serverLevel, orbit());
            }
        }

        // Clients skip placement until ANCHORED is synced, and the position stays as received.
        if (!this.f_19804_.m_135370_(ANCHORED)) return;

        // Both sides compute the position from the synced orbit data.
        long time = this.m_9236_().m_46467_();
        double theta = angleAt(time);
        // The angle one tick ahead gives the travel direction used for the heading.
        double nextTheta = angleAt(time + 1);
        double radius = this.f_19804_.m_135370_(RADIUS);
        double cx = this.f_19804_.m_135370_(CENTER_X);
        double cy = this.f_19804_.m_135370_(CENTER_Y);
        double cz = this.f_19804_.m_135370_(CENTER_Z);

        double x = cx + radius * Math.cos(theta);
        double z = cz + radius * Math.sin(theta);
        double dx = cx + radius * Math.cos(nextTheta) - x;
        double dz = cz + radius * Math.sin(nextTheta) - z;

        this.m_6034_(x, cy, z);
        // Keep velocity at zero; the position comes only from the orbit.
        this.m_20334_(0, 0, 0);

        // Face the direction of travel. The whale never pitches.
        if (dx * dx + dz * dz > 1.0E-8) {
            // Converts radians to degrees. The yaw only changes while the step is non-zero, so a
            // zero speed keeps the last facing.
            float yaw = (float) (Mth.m_14136_(-dx, dz) * 57.2957763671875);
            this.m_146922_(yaw);
            this.f_20883_ = yaw;
            this.f_20885_ = yaw;
        }
        this.m_146926_(0.0f);
    }

    /** Client side: plays synced rolls and spawns petals. */
    private void clientTick() {
        int roll = this.f_19804_.m_135370_(ROLL_SEQ);
        // ROLL_SEQ starts at 0, so -1 can only mean that nothing has been seen yet.
        if (lastSeenRoll < 0) {
            // First sync: adopt the current seq instead of playing a stale roll.
            lastSeenRoll = roll;
        } else if (roll != lastSeenRoll) {
            // The roll plays once per change of the synced value, even if the change was missed
            // for several ticks.
            lastSeenRoll = roll;
            this.getAnimatableInstanceCache().getManagerForId(this.m_19879_())
                    .tryTriggerAnimation(ROLL_CONTROLLER, ROLL_ANIMATION);
        }
        // Petals and tick marking use client-only classes, so they run only on the client
        // distribution.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientWhaleOrbits.markTicked(this.m_20148_());
            ClientWhaleOrbits.spawnPetals(
                    (ClientLevel) this.m_9236_(),
                    this.f_19796_, this.m_20185_(), this.m_20186_(), this.m_20189_());
        });
    }

    // --- Orbit math -------------------------------------------------------------

    /** Snapshot of this whale's synced orbit. */
    public WhaleOrbit orbit() {
        return new WhaleOrbit(this.m_20148_(),
                this.f_19804_.m_135370_(CENTER_X), this.f_19804_.m_135370_(CENTER_Y), this.f_19804_.m_135370_(CENTER_Z),
                this.f_19804_.m_135370_(RADIUS), this.f_19804_.m_135370_(SPEED), this.f_19804_.m_135370_(PHASE));
    }

    /** Angle (radians) on the perimeter at the given game time. */
    private double angleAt(long time) {
        // Clamped to at least 1 here and in anchorHere(), so both use the same angular speed even
        // if RADIUS is smaller.
        double radius = Math.max(1.0, this.f_19804_.m_135370_(RADIUS));
        return this.f_19804_.m_135370_(PHASE)
                + time * (this.f_19804_.m_135370_(SPEED) / radius);
    }

    /** Places the ring relative to the current position and facing and sets the phase so we stay put. */
    private void anchorHere() {
        double radius = Math.max(1.0, this.f_19804_.m_135370_(RADIUS));
        double speed = this.f_19804_.m_135370_(SPEED);
        double headingRad = this.m_146908_() * 0.017453292F;
        // A negative speed starts on the opposite side of the ring.
        double theta = speed >= 0 ? headingRad : headingRad + Math.PI;
        this.f_19804_.m_135381_(CENTER_X, (float) (this.m_20185_() - radius * Math.cos(theta)));
        this.f_19804_.m_135381_(CENTER_Y, (float) this.m_20186_());
        this.f_19804_.m_135381_(CENTER_Z, (float) (this.m_20189_() - radius * Math.sin(theta)));
        double omega = speed / radius;
        // Multiplication and % bind left to right, so this is theta - ((time * omega) mod 2π).
        // angleAt(now) then equals theta plus a whole number of turns, which puts the whale back
        // at its current position. The modulo keeps the stored float phase small. For example,
        // with omega 0.005 at time 2000, time * omega is 10 rad, which wraps to about 3.717.
        double phase = theta - this.m_9236_().m_46467_() * omega % (Math.PI * 2);
        this.f_19804_.m_135381_(PHASE, (float) phase);
        this.f_19804_.m_135381_(ANCHORED, true);
    }

    // --- Persistence --------------------------------------------------------------

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128350_("Radius", this.f_19804_.m_135370_(RADIUS));
        compound.m_128350_("Speed", this.f_19804_.m_135370_(SPEED));
        // Centre and phase are saved only once anchored. An unanchored whale re-anchors where it
        // loads.
        if (this.f_19804_.m_135370_(ANCHORED)) {
            compound.m_128350_("CenterX", this.f_19804_.m_135370_(CENTER_X));
            compound.m_128350_("CenterY", this.f_19804_.m_135370_(CENTER_Y));
            compound.m_128350_("CenterZ", this.f_19804_.m_135370_(CENTER_Z));
            compound.m_128350_("Phase", this.f_19804_.m_135370_(PHASE));
        }
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        // A loaded radius is raised to at least 1. Speed is not clamped and may be zero or
        // negative.
        if (compound.m_128441_("Radius")) this.f_19804_.m_135381_(RADIUS, Math.max(1.0f, compound.m_128457_("Radius")));
        if (compound.m_128441_("Speed")) this.f_19804_.m_135381_(SPEED, compound.m_128457_("Speed"));
        // All four keys must be present. A partial set leaves the whale unanchored, so it
        // re-anchors at its loaded position on its first server tick.
        if (compound.m_128441_("CenterX") && compound.m_128441_("CenterY")
                && compound.m_128441_("CenterZ") && compound.m_128441_("Phase")) {
            this.f_19804_.m_135381_(CENTER_X, compound.m_128457_("CenterX"));
            this.f_19804_.m_135381_(CENTER_Y, compound.m_128457_("CenterY"));
            this.f_19804_.m_135381_(CENTER_Z, compound.m_128457_("CenterZ"));
            this.f_19804_.m_135381_(PHASE, compound.m_128457_("Phase"));
            this.f_19804_.m_135381_(ANCHORED, true);
        }
    }

    // --- Riding ---------------------------------------------------------------------

    @Override
    protected @NotNull InteractionResult m_6071_(@NotNull Player player, @NotNull InteractionHand hand) {
        // Mounting needs the main hand, no passengers and no active lock. Only the server adds the
        // passenger.
        if (hand == InteractionHand.MAIN_HAND && !player.m_6144_() && !this.m_20160_() && !isMountLocked()) {
            if (!this.m_9236_().f_46443_) {
                player.m_20329_(this);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Override
    protected boolean m_7310_(@NotNull Entity passenger) {
        // At most one passenger, and none while the post-roll lock is active.
        return this.m_20197_().isEmpty() && !isMountLocked();
    }

    /** Client-only: sets the seat offset used for riders. */
    public void setClientSeatOffset(Vec3 offset) {
        this.clientSeatOffset = offset;
        this.clientSeatTime = this.m_9236_().m_46467_();
    }

    /**
     * The server always uses the computed seat. A client uses the renderer's offset only if it was
     * set within the last SEAT_STALE_TICKS game ticks.
     */
    private Vec3 seatOffset() {
        // A recent client-supplied offset wins; otherwise use the fixed seat along the heading.
        if (this.m_9236_().f_46443_ && clientSeatOffset != null
                && this.m_9236_().m_46467_() - clientSeatTime <= SEAT_STALE_TICKS) {
            return clientSeatOffset;
        }
        // The yaw is converted to radians. With a heading of 0 the offset is (0, 3.7375, 1.86875).
        float heading = this.m_146908_() * 0.017453292F;
        return new Vec3(
                -Mth.m_14031_(heading) * SEAT_FORWARD,
                SEAT_HEIGHT,
                Mth.m_14089_(heading) * SEAT_FORWARD);
    }

    @Override
    public void m_19956_(@NotNull Entity passenger, @NotNull MoveFunction callback) {
        // Entities that fail m_20363_ are not positioned.
        if (!this.m_20363_(passenger)) return;
        Vec3 seat = seatOffset();
        // The rider's Y is the whale's Y + 3.7375 - 0.35 plus the passenger's own m_6049_()
        // offset.
        callback.m_20372_(passenger,
                this.m_20185_() + seat.f_82479_,
                this.m_20186_() + seat.f_82480_ - SEAT_SINK + passenger.m_6049_(),
                this.m_20189_() + seat.f_82481_);
    }

    /** Soft landing for riders leaving the whale. */
    @Override
    protected void m_20351_(@NotNull Entity passenger) {
        super.m_20351_(passenger);
        // Only living riders get slow falling, applied on the server, amplifier 0, for 200 ticks.
        if (!this.m_9236_().f_46443_ && passenger instanceof LivingEntity rider) {
            rider.m_7292_(new MobEffectInstance(MobEffects.f_19591_,
                    DISMOUNT_SLOW_FALLING_TICKS, 0, false, false, true));
        }
    }

    @Override
    public @NotNull AABB m_6921_() {
        // Grows the box by 2.5 on each horizontal side and by 1 vertically.
        return this.m_20191_().m_82377_(2.5, 1.0, 2.5);
    }
}
