package dorlevia.legendary_additions.entities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.level.BellOfSorrowState;
import dorlevia.legendary_additions.registry.MobEffectRegistry;
import dorlevia.legendary_additions.registry.ParticleTypeRegistry;
import dorlevia.legendary_additions.registry.SoundRegistry;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Bell entity: rings on a game-time schedule, falls when struck, and applies its effects
 * to nearby players and colossi.
 */
public class BellOfSorrowEntity extends Entity implements GeoEntity {

    /** The hanging chain above the bell. */
    private final BellOfSorrowChainPart chainPart = new BellOfSorrowChainPart(this, CHAIN_WIDTH, CHAIN_HEIGHT);
    /** The bell's body. */
    private final BellOfSorrowChainPart bodyPart = new BellOfSorrowChainPart(this, BODY_WIDTH, BODY_HEIGHT, true);
    /** The chain and the body parts. */
    private final BellOfSorrowChainPart[] parts = {chainPart, bodyPart};

    /**
     * IDLE and RING loop, while FALL and FELL_DOWN play once and hold their last frame, so a
     * fallen bell keeps its final pose.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation RING = RawAnimation.begin().thenLoop("ring");
    private static final RawAnimation FALL = RawAnimation.begin().thenPlayAndHold("fall");
    private static final RawAnimation FELL_DOWN = RawAnimation.begin().thenPlayAndHold("fell_down");

    /**
     * Ticks left in the current ring, synced to clients for the animation. It is set to
     * {@link #RING_DURATION} when the bell rings and counts down server-side; the player
     * effect is applied when the ring ends.
     */
    private static final EntityDataAccessor<Integer> RING_TICKS =
            SynchedEntityData.m_135353_(BellOfSorrowEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Landing clears FALLING as it sets FELL, so the two flags are never both true. Both are
     * written server-side and synced so clients animate and move the bell to match.
     */
    private static final EntityDataAccessor<Boolean> FALLING =
            SynchedEntityData.m_135353_(BellOfSorrowEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FELL =
            SynchedEntityData.m_135353_(BellOfSorrowEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Colossi are matched by registry name only, so if no entity type has this name, no entity
     * counts as a colossus.
     */
    private static final ResourceLocation COLOSSUS =
            new ResourceLocation("legendary_monsters", "overgrown_colossus");

    /** Player effect area around the bell: half width on x/z and half height on y. */
    public static final int AURA_HALF_WIDTH = 70;
    /**
     * The aura is a box, not a sphere: a player 70 blocks out on both x and z, about 99 blocks
     * away diagonally, still counts.
     */
    public static final int AURA_HALF_HEIGHT = 50;
    /**
     * The schedule is checked only when the counter is a multiple of this, so a new slot can be
     * noticed up to 19 counts late.
     */
    private static final int SCHEDULE_CHECK_INTERVAL = 20;

    /** Length of one ring, in ticks. */
    private static final int RING_DURATION = 640;

    /**
     * 2400 ticks, two minutes at 20 ticks per second.
     */
    private static final int EFFECT_DURATION = 2400;

    /**
     * From rest, the first fall step gives a velocity of -0.04, moves the bell by that amount,
     * then drag leaves -0.0392.
     */
    private static final double GRAVITY = 0.04D;
    private static final double DRAG = 0.98D;

    private static final float SOUND_VOLUME = 1.0F;
    private static final float SOUND_PITCH = 1.0F;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /** The cycle slot in which the bell last rang scheduled; {@code Long.MIN_VALUE} until first seen. */
    private long lastRingSlot = Long.MIN_VALUE;
    /** Set when the bell is removed for a reset, so the removal doesn't mark it fallen. */
    private boolean removedForReset;

    public BellOfSorrowEntity(EntityType<? extends BellOfSorrowEntity> entityType, Level level) {
        super(entityType, level);

        this.f_19850_ = true;
    }

    @Override
    protected void m_8097_() {
        // The bell starts not ringing, not falling and not fallen.
        this.f_19804_.m_135372_(RING_TICKS, 0);
        this.f_19804_.m_135372_(FALLING, false);
        this.f_19804_.m_135372_(FELL, false);
    }

    /**
     * Rings the bell immediately. A no-op once the bell has fallen or started falling.
     */
    public void ring() {
        // Only the server starts a ring. Returning early once falling or fallen also stops
        // scheduled rings.
        if (this.m_9236_().f_46443_ || this.isFalling() || this.hasFallen())
            return;

        // Ringing again while already ringing restarts the countdown, which pushes the player
        // effect back to the end of the new ring.
        this.f_19804_.m_135381_(RING_TICKS, RING_DURATION);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundRegistry.BELL_OF_SORROW.get(), SoundSource.BLOCKS, SOUND_VOLUME, SOUND_PITCH);
        // Colossi get their effect as the ring starts, and players only when it ends.
        this.applyColossusEffect();
    }

    /**
     * Cancels the current ring and clears the player and colossus effects.
     */
    public void silence() {
        if (this.m_9236_().f_46443_)
            return;

        // Zeroing the countdown here means it never passes through 1, so the interrupted ring's
        // player effect is never applied.
        this.f_19804_.m_135381_(RING_TICKS, 0);
        if (!(this.m_9236_() instanceof ServerLevel level))
            return;

        // This clears every player in the level, not only those inside the aura.
        clearPlayerEffects();
        clearColossi(level);
    }

    /** Whether the bell is currently ringing. */
    public boolean isRinging() {
        return this.f_19804_.m_135370_(RING_TICKS) > 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.positionParts();

        // The fall runs on both sides so clients move the bell too. Only the server flips the
        // flags on landing.
        if (this.isFalling())
            this.tickFall();

        if (this.m_9236_().f_46443_)
            return;

        // The level state is marked again each time this runs while falling or fallen, so it stays
        // marked after a reload.
        if ((this.isFalling() || this.hasFallen()) && this.m_9236_() instanceof ServerLevel level)
            BellOfSorrowState.get(level).markFallen();

        // With RING_DURATION 640, the countdown reaches 1 on the 640th pass after ring(), and the
        // effect is applied as it goes from 1 to 0.
        int ringTicks = this.f_19804_.m_135370_(RING_TICKS);
        if (ringTicks > 0) {
            this.f_19804_.m_135381_(RING_TICKS, ringTicks - 1);
            // The player effect is applied as the ring ends.
            if (ringTicks == 1)
                this.applyPlayerEffects();
        }

        if (this.f_19797_ % SCHEDULE_CHECK_INTERVAL != 0)
            return;

        // A falling or fallen bell no longer rings on schedule.
        if (this.isFalling() || this.hasFallen())
            return;

        this.tickSchedule();
    }

    /** Removes the bell's effect from every player in the level. */
    private void clearPlayerEffects() {
        if (!(this.m_9236_() instanceof ServerLevel level))
            return;

        for (ServerPlayer serverPlayer : level.m_6907_()) {
            if (serverPlayer.m_21023_(MobEffectRegistry.BELL_OF_SORROW.get()))
                serverPlayer.m_21195_(MobEffectRegistry.BELL_OF_SORROW.get());
        }
    }

    /** Whether the bell has been struck and is currently falling. */
    public boolean isFalling() {
        return this.f_19804_.m_135370_(FALLING);
    }

    /** Whether the bell has been struck and has come to rest on the ground. */
    public boolean hasFallen() {
        return this.f_19804_.m_135370_(FELL);
    }

    /**
     * Example: at game time 11999 the slot is 1, and at 12000 it is 2, so the bell rings. A jump
     * across several slots rings once. Any change of slot rings, including time going backwards.
     */
    private void tickSchedule() {
        // Rings each time the game time enters a new interval; the first slot seen is only recorded.
        long slot = this.m_9236_().m_46467_() / RING_DAY_TIME_INTERVAL;

        // A new bell, or one loaded without a saved slot, only records the current slot, so it
        // doesn't ring at once.
        if (this.lastRingSlot == Long.MIN_VALUE) {
            this.lastRingSlot = slot;
            return;
        }

        if (slot != this.lastRingSlot) {
            this.lastRingSlot = slot;
            this.ring();
        }
    }

    private void tickFall() {
        // Simple gravity with drag until the bell lands.
        Vec3 velocity = this.m_20184_().m_82492_(0D, GRAVITY, 0D);
        this.m_20256_(velocity);

        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82542_(DRAG, DRAG, DRAG));

        // Velocity is zeroed on both sides. Only the server records the landing and makes the
        // crash.
        if (this.m_20096_()) {
            this.m_20256_(Vec3.f_82478_);
            if (!this.m_9236_().f_46443_) {
                this.f_19804_.m_135381_(FALLING, false);
                this.f_19804_.m_135381_(FELL, true);
                this.spawnCrashParticles();
            }
        }
    }

    /**
     * The box starts HITBOX_BOTTOM_OFFSET (2) above the bell's position, so the lowest two blocks
     * are outside it.
     */
    @Override
    protected AABB m_142242_() {
        double halfWidth = this.m_20205_() * 0.5D;
        return new AABB(
                this.m_20185_() - halfWidth,
                this.m_20186_() + HITBOX_BOTTOM_OFFSET,
                this.m_20189_() - halfWidth,
                this.m_20185_() + halfWidth,
                this.m_20186_() + this.m_20206_(),
                this.m_20189_() + halfWidth
        );
    }

    private void spawnCrashParticles() {
        // Plays the crash sound and sends the crash smoke to nearby players.
        if (!(this.m_9236_() instanceof ServerLevel level))
            return;

        double halfWidth = this.m_20205_() * 0.5D;
        level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundRegistry.BELL_COLLAPSE.get(), SoundSource.BLOCKS, CRASH_VOLUME, CRASH_PITCH);

        // Squared distances are compared, so 100 blocks becomes 10000. Each player in range gets
        // the smoke sent separately.
        for (ServerPlayer serverPlayer : level.m_6907_()) {
            if (serverPlayer.m_20275_(this.m_20185_(), this.m_20186_(), this.m_20189_()) > SMOKE_RADIUS * SMOKE_RADIUS)
                continue;

            level.m_8624_(serverPlayer, ParticleTypeRegistry.BELL_CRASH_SMOKE.get(), true,
                    this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(),
                    SMOKE_COUNT, halfWidth, 0.5D, halfWidth, 0.25D);
        }

        level.m_8767_(ParticleTypes.f_123796_,
                this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(),
                CLOUD_COUNT, halfWidth, 0.3D, halfWidth, 0.25D);

        level.m_8767_(ParticleTypes.f_123813_,
                this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(),
                6, halfWidth, 0.5D, halfWidth, 0D);
    }


    /**
     * The edges are inclusive. Applying the effect again to a player who already has it gives a
     * fresh EFFECT_DURATION instance.
     */
    private void applyPlayerEffects() {
        // Gives the effect to every player inside the aura box around the bell.
        if (!(this.m_9236_() instanceof ServerLevel level))
            return;

        double centerX = this.m_20185_();
        double centerY = this.m_20186_();
        double centerZ = this.m_20189_();

        for (ServerPlayer serverPlayer : level.m_6907_()) {
            boolean insideAura = Math.abs(serverPlayer.m_20185_() - centerX) <= AURA_HALF_WIDTH
                    && Math.abs(serverPlayer.m_20186_() - centerY) <= AURA_HALF_HEIGHT
                    && Math.abs(serverPlayer.m_20189_() - centerZ) <= AURA_HALF_WIDTH;

            if (insideAura)
                serverPlayer.m_7292_(new MobEffectInstance(MobEffectRegistry.BELL_OF_SORROW.get(), EFFECT_DURATION, 0, false, false, true));
        }
    }

    @NotNull
    @Override
    public InteractionResult m_6096_(@NotNull Player player, @NotNull InteractionHand hand) {
        // Players without this ability flag pass the interaction through and can't ring the bell.
        if (!player.m_150110_().f_35937_)
            return InteractionResult.PASS;

        // The client only reports success. The ring itself happens on the server.
        if (this.m_9236_().f_46443_)
            return InteractionResult.SUCCESS;

        this.ring();
        return InteractionResult.CONSUME;
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        if (this.m_9236_().f_46443_)
            return true;

        // Only the first hit drops the bell: it silences, breaks the blocks around it and starts
        // falling. Later hits remove the bell only if they come from a player with the ability
        // flag, and any other damage is ignored while still returning true.
        if (!this.isFalling() && !this.hasFallen()) {
            this.silence();
            // Blocks in the bell's box and the chain's box are broken before falling starts.
            this.breakChainBlocks();
            this.f_19804_.m_135381_(FALLING, true);
            if (this.m_9236_() instanceof ServerLevel level)
                BellOfSorrowState.get(level).markFallen();
            return true;
        }

        if (source.m_7639_() instanceof Player player && player.m_150110_().f_35937_)
            this.m_146870_();
        return true;
    }

    /**
     * Removes the bell for a reset, without marking it fallen or clearing the colossi.
     */
    public void removeForReset() {
        // The flag must be set before removal so the removal override sees it.
        this.removedForReset = true;
        this.m_146870_();
    }

    @Override
    public void m_142687_(@NotNull RemovalReason reason) {
        // Unloading and dimension changes don't count as the bell being destroyed. Any other
        // removal reason marks it fallen and clears the colossi.
        if (!this.m_9236_().f_46443_
                && !this.removedForReset
                && reason != RemovalReason.UNLOADED_TO_CHUNK
                && reason != RemovalReason.UNLOADED_WITH_PLAYER
                && reason != RemovalReason.CHANGED_DIMENSION
                && this.m_9236_() instanceof ServerLevel level) {
            BellOfSorrowState.get(level).markFallen();
            clearColossi(level);
        }

        super.m_142687_(reason);
    }

    /** Removes the bell's effect from every colossus in the level. */
    public static void clearColossi(ServerLevel level) {
        // This scans every entity in the level, so colossi outside the search box are cleared too.
        for (Entity entity : level.m_8583_()) {
            if (!(entity instanceof LivingEntity livingEntity))
                continue;

            if (isColossus(livingEntity) && livingEntity.m_21023_(MobEffects.f_19601_))
                livingEntity.m_21195_(MobEffects.f_19601_);
        }
    }


    public static boolean isColossus(Entity entity) {
        return COLOSSUS.equals(EntityType.m_20613_(entity.m_6095_()));
    }

    /**
     * 1,000,000 ticks is about 13.9 hours at 20 ticks per second, so in practice the effect lasts
     * until it is cleared.
     */
    private static final int COLOSSUS_EFFECT_DURATION = 1_000_000;

    /**
     * 6000 ticks is five minutes, which gives four scheduled rings per 24000-tick day.
     */
    private static final int RING_DAY_TIME_INTERVAL = 6000;

    // Colossi are searched for in a box centred this far above the bell.
    private static final double COLOSSUS_OFFSET_Y = 40D;
    /**
     * The search is a 10-block cube centred 40 above the bell, covering y from +35 to +45.
     */
    private static final double COLOSSUS_SEARCH_HALF = 5D;

    // The bell's bounding box and body part start this far above its position.
    private static final double HITBOX_BOTTOM_OFFSET = 2D;

    // Sizes of the chain and body parts.
    private static final float CHAIN_WIDTH     = 1.0F;
    private static final float CHAIN_HEIGHT    = 9.125F;
    private static final float BODY_WIDTH      = 5.0F;
    private static final float BODY_HEIGHT     = 6.125F;

    // Volume and pitch of the crash sound.
    private static final float CRASH_VOLUME = 4.0F;
    private static final float CRASH_PITCH = 1.0F;

    // Crash particle counts and the range the smoke is sent to players in.
    private static final int SMOKE_COUNT = 500;
    private static final double SMOKE_RADIUS = 100D;
    private static final int CLOUD_COUNT = 120;

    private void applyColossusEffect() {
        if (!(this.m_9236_() instanceof ServerLevel level))
            return;

        for (LivingEntity livingEntity : colossiInRange(level))
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, COLOSSUS_EFFECT_DURATION, 0, false, false, false));
    }

    /** The colossi in a box centred above the bell. */
    private List<LivingEntity> colossiInRange(ServerLevel level) {
        double centerY = this.m_20186_() + COLOSSUS_OFFSET_Y;
        AABB range = new AABB(
                this.m_20185_() - COLOSSUS_SEARCH_HALF,
                centerY - COLOSSUS_SEARCH_HALF,
                this.m_20189_() - COLOSSUS_SEARCH_HALF,
                this.m_20185_() + COLOSSUS_SEARCH_HALF,
                centerY + COLOSSUS_SEARCH_HALF,
                this.m_20189_() + COLOSSUS_SEARCH_HALF
        );
        return level.m_6443_(LivingEntity.class, range, BellOfSorrowEntity::isColossus);
    }

    @Override
    public void m_20234_(int id) {
        super.m_20234_(id);
        // The parts take the ids right after the bell's, in the order they were made.
        this.chainPart.m_20234_(id + 1);
        this.bodyPart.m_20234_(id + 2);
    }

    @Override
    public boolean isMultipartEntity() {
        return true;
    }

    @Override
    public PartEntity<?>[] getParts() {
        return this.parts;
    }

    private void breakChainBlocks() {
        if (!(this.m_9236_() instanceof ServerLevel level))
            return;

        // The parts are placed first so the chain box is current before its blocks are broken.
        this.positionParts();
        this.breakBlocksIn(level, this.m_20191_());
        this.breakBlocksIn(level, this.chainPart.m_20191_());
    }

    private void breakBlocksIn(ServerLevel level, AABB area) {
        // Subtracting 1e-7 from each maximum keeps an edge that lies exactly on a block boundary
        // from taking in the next block: a max of 10.0 gives 9, and 10.5 gives 10.
        int minX = Mth.m_14107_(area.f_82288_);
        int maxX = Mth.m_14107_(area.f_82291_ - 1.0E-7D);
        int minY = Mth.m_14107_(area.f_82289_);
        int maxY = Mth.m_14107_(area.f_82292_ - 1.0E-7D);
        int minZ = Mth.m_14107_(area.f_82290_);
        int maxZ = Mth.m_14107_(area.f_82293_ - 1.0E-7D);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    pos.m_122178_(x, y, z);
                    if (!level.m_8055_(pos).m_60795_())
                        level.m_46961_(pos, false);
                }
            }
        }
    }

    private void positionParts() {
        // The chain sits on top of the bell's height, and the body starts HITBOX_BOTTOM_OFFSET
        // above the position.
        double topY = this.m_20186_() + this.m_20206_();
        this.chainPart.m_146867_();
        this.chainPart.m_6034_(this.m_20185_(), topY, this.m_20189_());

        this.bodyPart.m_146867_();
        this.bodyPart.m_6034_(this.m_20185_(), this.m_20186_() + HITBOX_BOTTOM_OFFSET, this.m_20189_());
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // A missing key gives Long.MIN_VALUE, so the first schedule check only records the slot.
        // Saving MIN_VALUE reads back as the same value.
        this.lastRingSlot = tag.m_128441_("LastRingSlot") ? tag.m_128454_("LastRingSlot") : Long.MIN_VALUE;
        this.f_19804_.m_135381_(FALLING, tag.m_128471_("Falling"));
        this.f_19804_.m_135381_(FELL, tag.m_128471_("Fell"));
        // The remaining ring ticks are restored, so an interrupted ring resumes and still applies
        // its player effect.
        this.f_19804_.m_135381_(RING_TICKS, tag.m_128451_("RingTicks"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128356_("LastRingSlot", this.lastRingSlot);
        tag.m_128379_("Falling", this.f_19804_.m_135370_(FALLING));
        tag.m_128379_("Fell", this.f_19804_.m_135370_(FELL));
        tag.m_128405_("RingTicks", this.f_19804_.m_135370_(RING_TICKS));
    }

    @NotNull
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Fallen is checked before falling, and falling before ringing. The 5 is the transition
        // length between animations.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (this.hasFallen())
                return state.setAndContinue(FELL_DOWN);
            if (this.isFalling())
                return state.setAndContinue(FALL);
            return state.setAndContinue(this.isRinging() ? RING : IDLE);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
