/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** An entity of a level: position, rotation, motion, box, riding, tags and saved data are kept for real. */
public abstract class Entity extends net.minecraftforge.common.capabilities.CapabilityProvider<Entity> {
    private float maxUpStep = 0.6F;

    /** setMaxUpStep: the height the entity walks up without jumping */
    public void m_274367_(float height) {
        this.maxUpStep = height;
    }

    /** getViewYRot(partialTick) */
    public float m_5675_(float partialTick) {
        return partialTick == 1.0F ? this.m_146908_() : net.minecraft.util.Mth.m_14179_(partialTick, this.f_19859_, this.m_146908_());
    }

    /** getRootVehicle: the bottom of the riding stack (itself when riding nothing). */
    public Entity m_20201_() {
        Entity root = this;
        while (root.vehicle != null)
            root = root.vehicle;
        return root;
    }

    private boolean invisible;
    private boolean invulnerable;
    private int remainingFireTicks;
    private int airSupply = 300;
    /** isInPowderSnow */
    public boolean f_146808_;

    /** isInvisible */
    public boolean m_20145_() {
        return invisible;
    }

    /** setInvisible */
    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    /** isInvulnerable */
    public boolean m_20147_() {
        return invulnerable;
    }

    /** setInvulnerable */
    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** isCrouching: the stand-in has no pose updates, so crouching is holding sneak. */
    public boolean m_6047_() {
        return m_6144_();
    }

    /** setRemainingFireTicks */
    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    /** getMaxAirSupply */
    public int m_6062_() {
        return 300;
    }

    /** setAirSupply */
    public void m_20301_(int air) {
        airSupply = air;
    }

    /** load: what saveWithoutId writes. */
    public void m_20258_(CompoundTag tag) {
        net.minecraft.nbt.ListTag pos = tag.m_128437_("Pos", 6);
        net.minecraft.nbt.ListTag motion = tag.m_128437_("Motion", 6);
        net.minecraft.nbt.ListTag rotation = tag.m_128437_("Rotation", 5);
        // Motion and position are taken as saved; Minecraft zeroes any motion component larger
        // than 10 and rejects positions that are not finite.
        m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        m_7678_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2), rotation.m_128775_(0), rotation.m_128775_(1));
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128441_("Air")) airSupply = tag.m_128451_("Air");
        // OnGround is written by the save method but not read back here, whereas Minecraft's load
        // restores it.
        invulnerable = tag.m_128471_("Invulnerable");
        invisible = tag.m_128471_("Invisible");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        net.minecraft.nbt.ListTag names = tag.m_128437_("Tags", 8);
        for (int i = 0; i < names.size(); i++) tags.add(names.m_128778_(i));
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData").m_6426_();
        if (tag.m_128425_("ForgeCaps", 10)) deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }

    /** saveWithoutId: position, motion, rotation, state flags, UUID, tags, Forge data, then the entity's own data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        net.minecraft.nbt.ListTag pos = new net.minecraft.nbt.ListTag();
        net.minecraft.nbt.ListTag motion = new net.minecraft.nbt.ListTag();
        net.minecraft.nbt.ListTag rotation = new net.minecraft.nbt.ListTag();
        CompoundTag values = new CompoundTag();
        double[] numbers = {m_20185_(), m_20186_(), m_20189_(), m_20184_().f_82479_, m_20184_().f_82480_, m_20184_().f_82481_};
        for (int i = 0; i < 6; i++) {
            values.m_128347_("v", numbers[i]);
            (i < 3 ? pos : motion).add(values.m_128423_("v"));
        }
        values.m_128350_("y", m_146908_());
        values.m_128350_("x", m_146909_());
        rotation.add(values.m_128423_("y"));
        rotation.add(values.m_128423_("x"));
        tag.m_128365_("Pos", pos);
        tag.m_128365_("Motion", motion);
        tag.m_128365_("Rotation", rotation);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        tag.m_128376_("Air", (short) airSupply);
        // Minecraft also writes NoGravity, Silent, Glowing and CustomName when they are set; here
        // the no-gravity flag does not survive a save and load.
        tag.m_128379_("OnGround", m_20096_());
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", m_20148_());
        if (invisible) tag.m_128379_("Invisible", true);
        if (!tags.isEmpty()) {
            net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
            for (String name : tags) list.add(net.minecraft.nbt.StringTag.m_129297_(name));
            tag.m_128365_("Tags", list);
        }
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        CompoundTag caps = serializeCaps();
        if (caps != null) tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    /** teleportTo(x, y, z) within the level */
    public void m_6021_(double x, double y, double z) {
        this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
    }

    /** isSpectator */
    public boolean m_5833_() {
    return false;
    }

    /** distanceToSqr(Vec3) */
    public double m_20238_(Vec3 pos) {
    return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** setLevel */
    protected void m_284535_(Level level) {
        this.level = level;
    }

    /** sendSystemMessage: an entity other than a player shows no feedback. */
    public void m_213846_(net.minecraft.network.chat.Component message) {
    }

    /** getPermissionLevel */
    public int m_8088_() {
        return 0;
    }

    /** createCommandSourceStack: at this entity, facing its way, with its permission level. */
    public net.minecraft.commands.CommandSourceStack m_20203_() {
        // Entities other than players are named by their UUID here; Minecraft uses the entity's
        // own name.
        String name = this instanceof net.minecraft.world.entity.player.Player player ? player.m_36316_().getName() : m_20148_().toString();
        return new net.minecraft.commands.CommandSourceStack(this::m_213846_, m_20182_(), new net.minecraft.world.phys.Vec2(m_146909_(), m_146908_()),
                m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel ? serverLevel : null, m_8088_(), name,
                net.minecraft.network.chat.Component.m_237113_(name), m_20194_(), this);
    }

    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    public float f_19859_;
    /** xo, yo, zo: the position at the start of this tick */
    public double f_19790_, f_19791_, f_19792_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private boolean onGround;
    public boolean f_19794_;
    public boolean f_19850_;
    /** hasImpulse: motion changed outside the entity's own tick, to be sent to clients. */
    public boolean f_19812_;
    public boolean f_19864_;
    public int f_19797_;
    public float f_19789_;
    private boolean noGravity;
    private final List<Entity> passengers = new ArrayList<>();
    Entity vehicle;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
        this.gatherCapabilities();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    // --- identity and level ---------------------------------------------------

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_8119_() {
        this.f_19790_ = this.m_20185_();
        this.f_19791_ = this.m_20186_();
        this.f_19792_ = this.m_20189_();
        this.m_146867_();
        this.f_19797_++;
    }

    // --- position, rotation, motion --------------------------------------------

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = this.m_142242_();
    }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.m_19915_(yRot, xRot);
        // Minecraft's moveTo also resets xo, yo and zo to the new place; here m_146867_ copies
        // only the yaw, so those fields keep their old values until m_8119_ next runs.
        this.m_146867_();
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public int m_146904_() {
        return Mth.m_14107_(position.f_82480_);
    }

    public double m_20188_() {
        return position.f_82480_ + this.dimensions.f_20378_ * 0.85F;
    }

    public void m_146867_() {
        this.f_19859_ = yRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    protected void m_19915_(float yRot, float xRot) {
        this.m_146922_(yRot % 360.0F);
        this.m_146926_(xRot % 360.0F);
    }

    public void m_5618_(float yBodyRot) {
    }

    public void m_5616_(float yHeadRot) {
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        float pitch = xRot * 0.017453292F;
        float yaw = -yRot * 0.017453292F;
        float cosPitch = Mth.m_14089_(pitch);
        return new Vec3(Mth.m_14031_(yaw) * cosPitch, -Mth.m_14031_(pitch), Mth.m_14089_(yaw) * cosPitch);
    }

    public net.minecraft.core.Direction m_6350_() {
        return net.minecraft.core.Direction.m_122364_(this.yRot);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    /** move: no collision in the stand-in; the entity is on the ground when the block below its feet is not air. */
    public void m_6478_(MoverType type, Vec3 motion) {
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        this.onGround = motion.f_82480_ <= 0 && !this.level.m_46859_(BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - 1.0E-6D, this.m_20189_()));
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public double m_20280_(Entity other) {
        return this.m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.m_20185_() - x;
        double dy = this.m_20186_() - y;
        double dz = this.m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());
    }

    /** getAddEntityPacket: the stand-in sends no entity packets. */
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() {
        return null;
    }

    /** Forge: whether the entity is made of parts (getParts). */
    public boolean isMultipartEntity() {
        return false;
    }

    public net.minecraftforge.entity.PartEntity<?>[] getParts() {
        return null;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(this.m_20280_(other));
    }

    public boolean m_19950_(Entity other, double distance) {
        return this.m_20280_(other) < distance * distance;
    }

    /** getY(scale): the height at that fraction of the box. */
    public double m_20227_(double scale) {
        return this.m_20186_() + this.m_20206_() * scale;
    }

    public void m_7618_(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor anchor, net.minecraft.world.phys.Vec3 target) {
        double dx = target.f_82479_ - this.m_20185_();
        double dy = target.f_82480_ - (anchor == net.minecraft.commands.arguments.EntityAnchorArgument.Anchor.EYES ? this.m_20188_() : this.m_20186_());
        double dz = target.f_82481_ - this.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        this.m_146926_((float) (-(Math.atan2(dy, horizontal) * 57.2957763671875D)));
        this.m_146922_((float) (Math.atan2(dz, dx) * 57.2957763671875D) - 90.0F);
        this.m_5616_(this.m_146908_());
        this.f_19859_ = this.m_146908_();
    }

    public net.minecraft.world.level.block.state.BlockState m_20075_() {
        return this.level.m_8055_(BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - 0.2D, this.m_20189_()));
    }

    public void m_20101_() {
    }

    // --- size and box ---------------------------------------------------------

    public EntityDimensions m_6972_(Pose pose) {
        return this.type.m_20680_();
    }

    public void m_6210_() {
        // Always measures the standing pose; Minecraft uses the current pose and lets Forge's size
        // event change the result.
        this.dimensions = this.m_6972_(Pose.STANDING);
        this.bb = this.m_142242_();
    }

    protected AABB m_142242_() {
        return this.dimensions.m_20384_(this.position);
    }

    public final AABB m_20191_() {
        return bb;
    }

    public AABB m_6921_() {
        return this.m_20191_();
    }

    public float m_20205_() {
        return dimensions.f_20377_;
    }

    public float m_20206_() {
        return dimensions.f_20378_;
    }

    // --- state ----------------------------------------------------------------

    public boolean m_6084_() {
        return !this.m_213877_();
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_5829_() {
        return false;
    }

    public boolean m_7306_(Entity entity) {
        return this == entity;
    }

    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        return false;
    }

    /** isInvulnerableTo: while invulnerable, unless the damage bypasses that or comes from a creative player. */
    public boolean m_6673_(net.minecraft.world.damagesource.DamageSource source) {
        // Minecraft also treats a removed entity as invulnerable to everything; this stub does not
        // check removal.
        return this.invulnerable && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_)
                && !source.m_19390_();
    }

    public net.minecraft.world.damagesource.DamageSources m_269291_() {
        return this.level.m_269111_();
    }

    public net.minecraft.server.MinecraftServer m_20194_() {
        return this.level.m_7654_();
    }

    public void m_5496_(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
        // The sound plays even for a silent entity and always in the neutral category; Minecraft
        // skips silent entities and uses the entity's own sound source.
        this.level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
    }

    public void m_216990_(net.minecraft.sounds.SoundEvent sound) {
        this.m_5496_(sound, 1.0F, 1.0F);
    }

    public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    public void m_6123_(net.minecraft.world.entity.player.Player player) {
    }

    public boolean m_6783_(double distance) {
        // Fixed at 4096, that is 64 blocks; Minecraft scales the limit with the bounding box size
        // and the view scale.
        return distance < 4096.0D;
    }

    /** The sneak key as the entity's client last sent it (the host sets it for its player). */
    public boolean shiftKeyDown;

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public boolean m_20159_() {
        return this.vehicle != null;
    }

    public boolean m_20069_() {
        return false;
    }

    public boolean m_20077_() {
        return false;
    }

    // --- riding ---------------------------------------------------------------

    public boolean m_20329_(Entity vehicle) {
        return this.m_7998_(vehicle, false);
    }

    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle) return false;
        for (Entity v = vehicle; v != null; v = v.vehicle)
            if (v == this) return false;
        if (!force && (!this.m_7341_(vehicle) || !vehicle.m_7310_(this))) return false;
        // Forge: a cancelled EntityMountEvent keeps the entity off.
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityMountEvent(this, vehicle, true))) return false;
        if (this.vehicle != null) this.m_8127_();
        this.vehicle = vehicle;
        vehicle.m_20348_(this);
        return true;
    }

    protected boolean m_7341_(Entity vehicle) {
        return true;
    }

    protected boolean m_7310_(Entity passenger) {
        return this.passengers.isEmpty();
    }

    public void m_8127_() {
        if (this.vehicle != null) {
            Entity old = this.vehicle;
            this.vehicle = null;
            old.m_20351_(this);
        }
    }

    public void m_20153_() {
        for (int i = this.passengers.size() - 1; i >= 0; i--)
            this.passengers.get(i).m_8127_();
    }

    protected void m_20348_(Entity passenger) {
        this.passengers.add(passenger);
    }

    protected void m_20351_(Entity passenger) {
        this.passengers.remove(passenger);
    }

    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    public boolean m_20160_() {
        return !this.passengers.isEmpty();
    }

    public boolean m_20363_(Entity entity) {
        return this.passengers.contains(entity);
    }

    public double m_6048_() {
        return this.dimensions.f_20378_ * 0.75D;
    }

    public double m_6049_() {
        return 0.0D;
    }

    /** positionRider: puts the passenger on its seat. */
    public final void m_7332_(Entity passenger) {
        this.m_19956_(passenger, Entity::m_6034_);
    }

    protected void m_19956_(Entity passenger, MoveFunction moveFunction) {
        if (this.m_20363_(passenger)) {
            double y = this.m_20186_() + this.m_6048_() + passenger.m_6049_();
            moveFunction.m_20372_(passenger, this.m_20185_(), y, this.m_20189_());
        }
    }

    public void m_7340_(Entity passenger) {
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        return new Vec3(this.m_20185_(), this.m_20191_().f_82292_, this.m_20189_());
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    // --- tags and data --------------------------------------------------------

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    /** Forge: data saved with the entity under "ForgeData". */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // --- removal --------------------------------------------------------------

    public boolean m_213877_() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) this.removalReason = reason;
        this.invalidateCaps();
        this.m_20153_();
        this.m_8127_();
        if (this.level != null) this.level.leave(this);
    }

    public void m_146870_() {
        this.m_142687_(RemovalReason.DISCARDED);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
