/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.player;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    /** aiStep: a living player touches the entities its box meets (their playerTouch). */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_6084_() && !m_5833_())
            for (net.minecraft.world.entity.Entity touched : m_9236_().m_6249_(this, m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> !e.m_213877_()))
                touched.m_6123_(this);
    }

    /** tick, then the inventory's tick: every carried stack's inventoryTick, the main hand's as the selected one. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        for (int slot = 0; slot < m_150109_().m_6643_(); slot++) {
            net.minecraft.world.item.ItemStack stack = m_150109_().m_8020_(slot);
            if (!stack.m_41619_() && stack != m_21205_() && stack != m_21206_())
                stack.m_41720_().m_6883_(stack, m_9236_(), this, slot, false);
        }
        for (net.minecraft.world.item.ItemStack held : new net.minecraft.world.item.ItemStack[] {m_21205_(), m_21206_()})
            if (!held.m_41619_())
                held.m_41720_().m_6883_(held, m_9236_(), this, -1, held == m_21205_());
    }
    /** getAttributeValue: Forge gives every player its block reach, at the attribute's default here. */
    @Override
    public double m_21133_(net.minecraft.world.entity.ai.attributes.Attribute attribute) {
        if (attribute == net.minecraftforge.common.ForgeMod.BLOCK_REACH.get())
            return attribute.m_22082_();
        return super.m_21133_(attribute);
    }
    /** containerMenu: the menu the player has open. */
    public net.minecraft.world.inventory.AbstractContainerMenu f_36096_;

    /** getMainArm: right, as the game's default option. */
    public net.minecraft.world.entity.HumanoidArm m_5737_() {
        return net.minecraft.world.entity.HumanoidArm.RIGHT;
    }

    private final net.minecraft.world.food.FoodData foodData = new net.minecraft.world.food.FoodData();

    /** getFoodData */
    public net.minecraft.world.food.FoodData m_36324_() {
        return foodData;
    }

    private static final net.minecraft.world.entity.EntityType<Player> TYPE = new net.minecraft.world.entity.EntityType<>(null,
            net.minecraft.world.entity.MobCategory.MISC, net.minecraft.world.entity.EntityDimensions.m_20395_(0.6F, 1.8F));
    private final com.mojang.authlib.GameProfile gameProfile;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;

    public Player(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, float yRot, com.mojang.authlib.GameProfile profile) {
        super(TYPE, level);
        this.gameProfile = profile;
        this.uuid = profile.getId();
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    public com.mojang.authlib.GameProfile m_36316_() {
        return gameProfile;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** canUseGameMasterBlocks: a creative operator. */
    public boolean m_36337_() {
        return abilities.f_35937_ && m_8088_() >= 2;
    }

    /** displayClientMessage: chat or action bar; the host prints what a server player is sent. */
    public void m_5661_(net.minecraft.network.chat.Component message, boolean actionBar) {
    }

    public void m_36246_(net.minecraft.stats.Stat<?> stat) {
    }

    /** getXpNeededForNextLevel */
    public int m_36323_() {
        if (f_36078_ >= 30) return 112 + (f_36078_ - 30) * 9;
        return f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    /** giveExperiencePoints: the progress bar fills (or empties) across levels. */
    public void m_6756_(int points) {
        this.f_36080_ += (float) points / this.m_36323_();
        this.f_36079_ = Math.max(0, this.f_36079_ + points);
        while (this.f_36080_ < 0.0F) {
            float left = this.f_36080_ * this.m_36323_();
            if (this.f_36078_ > 0) {
                this.m_6749_(-1);
                this.f_36080_ = 1.0F + left / this.m_36323_();
            } else {
                this.m_6749_(-1);
                this.f_36080_ = 0.0F;
            }
        }
        while (this.f_36080_ >= 1.0F) {
            this.f_36080_ = (this.f_36080_ - 1.0F) * this.m_36323_();
            this.m_6749_(1);
            this.f_36080_ /= this.m_36323_();
        }
    }

    /** giveExperienceLevels */
    public void m_6749_(int levels) {
        this.f_36078_ += levels;
        if (this.f_36078_ < 0) {
            this.f_36078_ = 0;
            this.f_36080_ = 0.0F;
            this.f_36079_ = 0;
        }
    }

}
