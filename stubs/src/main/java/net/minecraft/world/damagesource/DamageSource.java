/* Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.damagesource;

/** A cause of damage, named by its message id ("fall", "lava", "player", ...). */
public class DamageSource {
    private final String msgId;

    private net.minecraft.resources.ResourceKey<DamageType> type;
    private net.minecraft.world.entity.Entity directEntity;
    private net.minecraft.world.entity.Entity causingEntity;

    public DamageSource(String msgId) {
        this.msgId = msgId;
    }

    /** A source of that damage type, hit directly by one entity on behalf of another (either may be null). */
    public DamageSource(net.minecraft.resources.ResourceKey<DamageType> type, net.minecraft.world.entity.Entity directEntity,
            net.minecraft.world.entity.Entity causingEntity) {
        this(type.m_135782_().m_135815_());
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** getEntity: the entity the damage is credited to. */
    public net.minecraft.world.entity.Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity */
    public net.minecraft.world.entity.Entity m_7640_() {
        return directEntity;
    }

    /** is(TagKey): whether the damage type is in the tag. */
    public boolean m_269533_(net.minecraft.tags.TagKey<DamageType> tag) {
        return type != null && tag.contains(type.m_135782_());
    }

    /** is(ResourceKey) */
    public boolean m_276093_(net.minecraft.resources.ResourceKey<DamageType> key) {
        return key.equals(type);
    }

    /** isCreativePlayer */
    public boolean m_19390_() {
        return causingEntity instanceof net.minecraft.world.entity.player.Player player && player.m_150110_().f_35937_;
    }

    /** getMsgId */
    public String m_19385_() {
        return msgId;
    }
}
