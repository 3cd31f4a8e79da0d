/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ThrowableProjectile (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown projectile: each tick it checks for a hit along its motion, moves, slows and falls. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity thrower, Level level) {
        this(type, level);
        this.m_6034_(thrower.m_20185_(), thrower.m_20188_() - 0.1D, thrower.m_20189_());
        this.m_5602_(thrower);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !net.minecraftforge.event.ForgeEventFactory.onProjectileImpact(this, hit))
            this.m_6532_(hit);
        if (this.m_213877_()) return;
        Vec3 motion = this.m_20184_();
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        // Unlike the game, which slows by 0.8 in water, skips gravity for NoGravity entities and
        // turns toward the motion, this stub always scales by 0.99, always subtracts gravity and
        // never rotates.
        this.m_20334_(motion.f_82479_ * 0.99D, motion.f_82480_ * 0.99D - this.m_7139_(), motion.f_82481_ * 0.99D);
    }

    /** getGravity */
    protected float m_7139_() {
        return 0.03F;
    }

    @Override
    protected void m_8097_() {
    }
}
