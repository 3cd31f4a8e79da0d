/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.Projectile (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown or shot entity with an owner; a hit goes to onHitEntity or onHitBlock. */
public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    public Entity m_19749_() {
        if (cachedOwner == null && ownerUUID != null && this.m_9236_() instanceof net.minecraft.server.level.ServerLevel level)
            cachedOwner = level.m_8791_(ownerUUID);
        return cachedOwner;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner");
    }

    /** shoot: the motion along the direction at that speed, spread by the inaccuracy; the entity faces it. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(
                this.f_19796_.m_188583_() * 0.0075D * inaccuracy,
                this.f_19796_.m_188583_() * 0.0075D * inaccuracy,
                this.f_19796_.m_188583_() * 0.0075D * inaccuracy).m_82490_(velocity);
        this.m_20256_(motion);
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 57.2957763671875D));
        this.m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * 57.2957763671875D));
        this.m_146867_();
    }

    /** shootFromRotation: along the shooter's facing, plus the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float pitchOffset, float velocity, float inaccuracy) {
        float x = -net.minecraft.util.Mth.m_14031_(yRot * 0.017453292F) * net.minecraft.util.Mth.m_14089_(xRot * 0.017453292F);
        float y = -net.minecraft.util.Mth.m_14031_((xRot + pitchOffset) * 0.017453292F);
        float z = net.minecraft.util.Mth.m_14089_(yRot * 0.017453292F) * net.minecraft.util.Mth.m_14089_(xRot * 0.017453292F);
        this.m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(shooterMotion.f_82479_, shooter.m_20096_() ? 0.0D : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) this.m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) this.m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    /** The owner can be hit only once the projectile has moved clear of it. */
    @Override
    public void m_8119_() {
        if (!leftOwner) leftOwner = checkLeftOwner();
        super.m_8119_();
    }

    /** Left once nothing pickable in the box grown toward the motion (and by 1.0) rides with the owner. */
    private boolean checkLeftOwner() {
        Entity owner = m_19749_();
        if (owner == null) return true;
        for (Entity e : this.m_9236_().m_6249_(this, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), e -> !e.m_5833_() && e.m_6087_()))
            if (e.m_20201_() == owner.m_20201_()) return false;
        return true;
    }

    /** canHitEntity: a living, pickable entity other than the owner's vehicle, or the owner before it is left. */
    protected boolean m_5603_(Entity target) {
        Entity owner = m_19749_();
        return !target.m_5833_() && target.m_6084_() && target.m_6087_()
                && (owner == null || !owner.m_20363_(target) && (leftOwner || target != owner));
    }
}
