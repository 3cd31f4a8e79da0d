/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity;

public abstract class Mob extends LivingEntity {
    /** finalizeSpawn: equipment and variants are not rolled here; hands the group data back. */
    public SpawnGroupData m_6518_(net.minecraft.world.level.ServerLevelAccessor level, net.minecraft.world.DifficultyInstance difficulty,
            MobSpawnType reason, SpawnGroupData groupData, net.minecraft.nbt.CompoundTag tag) {
        return groupData;
    }
    public final net.minecraft.world.entity.ai.goal.GoalSelector f_21345_ = new net.minecraft.world.entity.ai.goal.GoalSelector();
    public final net.minecraft.world.entity.ai.goal.GoalSelector f_21346_ = new net.minecraft.world.entity.ai.goal.GoalSelector();
    protected int f_21364_;
    private final net.minecraft.world.entity.ai.navigation.PathNavigation navigation = new net.minecraft.world.entity.ai.navigation.PathNavigation();
    private final java.util.Map<net.minecraft.world.level.pathfinder.BlockPathTypes, Float> pathfindingMalus = new java.util.EnumMap<>(net.minecraft.world.level.pathfinder.BlockPathTypes.class);
    private LivingEntity target;
    private boolean persistenceRequired;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, net.minecraft.world.level.Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_21552_() {
        // Minecraft also adds attack knockback here.
        return LivingEntity.m_21183_().m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22277_, 16.0D);
    }

    protected void m_8099_() {
    }

    /** aiStep: the server runs the goals; the ambient sound comes at random after its interval. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            this.f_21346_.m_25373_();
            this.f_21345_.m_25373_();
            if (this.m_6084_() && this.f_19796_.m_188503_(1000) < this.ambientSoundTime++) {
                this.ambientSoundTime = -this.m_8100_();
                this.m_8032_();
            }
        }
    }

    public net.minecraft.world.entity.ai.navigation.PathNavigation m_21573_() {
        return navigation;
    }

    public void m_21441_(net.minecraft.world.level.pathfinder.BlockPathTypes type, float malus) {
        this.pathfindingMalus.put(type, malus);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget: unless Forge's LivingChangeTargetEvent is cancelled. */
    public void m_6710_(LivingEntity target) {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingChangeTargetEvent(this, target)))
            return;
        // The argument is stored as given, while Forge instead uses the new target a listener may
        // set on the event.
        this.target = target;
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public boolean m_8023_() {
        return this.persistenceRequired;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    /** interact: a mob answers through mobInteract. */
    @Override
    public final net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return this.m_6071_(player, hand);
    }

    protected net.minecraft.world.InteractionResult m_6071_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    protected net.minecraft.sounds.SoundEvent m_7515_() {
        return null;
    }

    public void m_8032_() {
        net.minecraft.sounds.SoundEvent sound = this.m_7515_();
        if (sound != null) this.m_5496_(sound, this.m_6121_(), this.m_6100_());
    }

    public int m_8100_() {
        return 80;
    }

    public int m_8085_() {
        return 40;
    }

    public int m_21529_() {
        return 75;
    }

    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7380_(tag);
        // Only this flag is added here, while Minecraft's Mob also saves equipment, leash, loot
        // pickup and the NoAI flag.
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
    }

    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7378_(tag);
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
    }

}
