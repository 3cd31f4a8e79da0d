/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {
    /** removeAllEffects */
    public boolean m_21219_() {
        boolean any = !this.activeEffects.isEmpty();
        // This stub clears effects on both sides without events, while Minecraft returns false on
        // the client and posts Forge's remove event for each effect.
        this.activeEffects.clear();
        return any;
    }

    /** xxa: sideways movement input */
    public float f_20900_;
    /** zza: forward movement input */
    public float f_20902_;

    /** onClimbable: the block at the feet is in the climbable tag. */
    public boolean m_6147_() {
        return !m_5833_() && m_20075_().m_204336_(net.minecraft.tags.BlockTags.f_13082_);
    }

    private final java.util.Map<net.minecraft.world.effect.MobEffect, net.minecraft.world.effect.MobEffectInstance> activeEffects = new java.util.LinkedHashMap<>();
    private final java.util.Map<net.minecraft.world.InteractionHand, net.minecraft.world.item.ItemStack> hands = new java.util.EnumMap<>(net.minecraft.world.InteractionHand.class);
    private float health;
    public float f_20883_;
    public float f_20885_;
    private LivingEntity lastHurtByMob;
    private Entity lastHurtMob;
    private boolean discardFriction;
    protected boolean dead;
    private int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, net.minecraft.world.level.Level level) {
        super(type, level);
        this.health = this.m_21233_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag tag) {
        // Only health and effects are saved here, while Minecraft also saves absorption,
        // attributes, hurt and death times and more.
        tag.m_128350_("Health", this.health);
        net.minecraft.nbt.ListTag effects = new net.minecraft.nbt.ListTag();
        for (net.minecraft.world.effect.MobEffectInstance instance : this.activeEffects.values()) {
            net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getKey(instance.m_19544_());
            if (id == null) continue;
            net.minecraft.nbt.CompoundTag effect = new net.minecraft.nbt.CompoundTag();
            effect.m_128359_("forge:id", id.toString());
            effect.m_128405_("Amplifier", instance.m_19564_());
            effect.m_128405_("Duration", instance.m_19557_());
            effects.add(effect);
        }
        if (!effects.isEmpty()) tag.m_128365_("ActiveEffects", effects);
    }

    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        if (tag.m_128441_("Health")) this.health = tag.m_128457_("Health");
        net.minecraft.nbt.ListTag effects = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            net.minecraft.nbt.CompoundTag effect = effects.m_128728_(i);
            net.minecraft.world.effect.MobEffect type = net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(
                    new net.minecraft.resources.ResourceLocation(effect.m_128461_("forge:id")));
            if (type != null)
                this.activeEffects.put(type, new net.minecraft.world.effect.MobEffectInstance(type, effect.m_128451_("Duration"), effect.m_128451_("Amplifier")));
        }
    }

    /** tick: counts effect durations down and drops the finished ones. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        this.activeEffects.values().removeIf(e -> !e.m_19552_(this, () -> {}));
        this.m_8107_();
        // tickDeath: a dead mob is removed 20 ticks later; players stay until they respawn.
        if (this.dead && !(this instanceof net.minecraft.world.entity.player.Player) && ++this.deathTime >= 20 && !this.m_9236_().f_46443_)
            this.m_142687_(RemovalReason.KILLED);
    }

    /**
     * This stub adds only two attributes, while Minecraft also adds armor, armor toughness and
     * knockback resistance.
     */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_21183_() {
        return new net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder()
                .m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_)
                .m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_);
    }

    /**
     * aiStep: the stand-in has no physics, so nothing travels; an entity the server moves (not a
     * player, whose client does) still learns whether it stands on a block.
     */
    public void m_8107_() {
        if (!(this instanceof net.minecraft.world.entity.player.Player) && !this.m_9236_().f_46443_)
            this.m_6478_(MoverType.SELF, net.minecraft.world.phys.Vec3.f_82478_);
    }

    /** getRandom */
    public net.minecraft.util.RandomSource m_217043_() {
        return this.f_19796_;
    }

    // --- attributes and health ------------------------------------------------

    public double m_21133_(net.minecraft.world.entity.ai.attributes.Attribute attribute) {
        // This reads the type's default value, so modifiers never count, while Minecraft reads the
        // entity's own attribute map.
        return net.minecraft.world.entity.ai.attributes.DefaultAttributes.m_22297_(this.m_6095_()).m_22245_(attribute);
    }

    public float m_21233_() {
        net.minecraft.world.entity.ai.attributes.AttributeSupplier s = net.minecraft.world.entity.ai.attributes.DefaultAttributes.m_22297_(this.m_6095_());
        return s != null && s.m_22258_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_)
                ? (float) s.m_22245_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_) : 20.0F;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.m_21233_()));
    }

    @Override
    public boolean m_6084_() {
        return !this.m_213877_() && this.health > 0.0F;
    }

    /** stopRiding: on the server, a living passenger is put at the spot its vehicle gives for dismounting. */
    @Override
    public void m_8127_() {
        Entity left = this.vehicle;
        super.m_8127_();
        if (left != null && !this.m_213877_() && !this.m_9236_().f_46443_) {
            net.minecraft.world.phys.Vec3 spot = left.m_7688_(this);
            this.m_6021_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        }
    }

    /** isPickable: a living entity can be hit while it is not removed. */
    @Override
    public boolean m_6087_() {
        return !this.m_213877_();
    }

    /**
     * hurt: refused while invulnerable to the source or when Forge's LivingHurtEvent is cancelled;
     * otherwise takes the amount off health, and at none left the entity dies.
     */
    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (this.m_6673_(source) || this.m_9236_().f_46443_ || !this.m_6084_()) return false;
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingAttackEvent(this, source)))
            return false;
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingHurtEvent(this, source)))
            return false;
        if (source.m_7639_() instanceof LivingEntity attacker) this.lastHurtByMob = attacker;
        // The whole amount is taken off, with no armor, absorption, invulnerable time or
        // knockback, while Forge would use the hurt event's possibly changed amount.
        this.m_21153_(this.health - amount);
        if (this.health <= 0.0F) this.m_6667_(source);
        return true;
    }

    /** die: unless Forge's LivingDeathEvent is cancelled (which leaves the entity as its listeners left it); then its drops event. */
    public void m_6667_(net.minecraft.world.damagesource.DamageSource source) {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingDeathEvent(this, source)))
            return;
        // This stub gives no loot, experience or kill credit, while Minecraft also skips dying
        // when the entity is already dead or removed.
        this.dead = true;
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingDropsEvent(this));
    }


    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_21335_(Entity entity) {
        this.lastHurtMob = entity;
    }

    /**
     * This stub never deals fall damage, unlike Minecraft.
     */
    public boolean m_142535_(float fallDistance, float multiplier, net.minecraft.world.damagesource.DamageSource source) {
        return false;
    }

    /**
     * Minecraft also refuses players on peaceful difficulty and targets that cannot be seen as
     * enemies.
     */
    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_();
    }

    /** doPush: collision pushing does nothing in the stand-in. */
    protected void m_7324_(Entity entity) {
    }

    public void m_147244_(boolean discardFriction) {
        this.discardFriction = discardFriction;
    }

    // --- effects --------------------------------------------------------------

    public boolean m_21023_(net.minecraft.world.effect.MobEffect effect) {
        return this.activeEffects.containsKey(effect);
    }

    public boolean m_7292_(net.minecraft.world.effect.MobEffectInstance instance) {
        // This replaces any existing instance outright, while Minecraft merges the two and refuses
        // effects the entity cannot take.
        this.activeEffects.put(instance.m_19544_(), instance);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.MobEffectEvent.Added(this, instance));
        return true;
    }

    public boolean m_21195_(net.minecraft.world.effect.MobEffect effect) {
        return this.activeEffects.remove(effect) != null;
    }

    // --- hands ----------------------------------------------------------------

    public net.minecraft.world.item.ItemStack m_21120_(net.minecraft.world.InteractionHand hand) {
        return this.hands.getOrDefault(hand, net.minecraft.world.item.ItemStack.f_41583_);
    }

    public void m_21008_(net.minecraft.world.InteractionHand hand, net.minecraft.world.item.ItemStack stack) {
        this.hands.put(hand, stack);
    }

    public net.minecraft.world.item.ItemStack m_21205_() {
        return this.m_21120_(net.minecraft.world.InteractionHand.MAIN_HAND);
    }

    public net.minecraft.world.item.ItemStack m_21206_() {
        return this.m_21120_(net.minecraft.world.InteractionHand.OFF_HAND);
    }

    public boolean m_21255_() {
        return false;
    }

    // --- rotation and sounds --------------------------------------------------

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    /**
     * The pitch is fixed here, while Minecraft randomises it and raises it for babies.
     */
    public float m_6100_() {
        return 1.0F;
    }

    /**
     * This and the death sound below are null, while Minecraft gives the generic hurt and death
     * sounds.
     */
    protected net.minecraft.sounds.SoundEvent m_7975_(net.minecraft.world.damagesource.DamageSource source) {
        return null;
    }

    protected net.minecraft.sounds.SoundEvent m_5592_() {
        return null;
    }

}
