/*
 * Projectile that steps by its velocity each tick and, on hitting a block or entity or on rising
 * 30 above the level's m_151558_ value, hands a burst to WindBurst with its own radius and
 * knockback multiplier. The two factories set those values and the spawn point for breeze and
 * player casters; the plain constructor keeps the defaults. Bursts, damage and removal only run
 * when the level's f_46443_ flag is false.
 */
package dorlevia.legendary_additions.entities.breeze;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import dorlevia.legendary_additions.registry.EntityTypeRegistry;
import dorlevia.legendary_additions.util.WindBurst;

/**
 * Wind charge projectile, fired by the Breeze and by players. The burst on impact is done by
 * the {@link WindBurst} helper.
 */
public class WindChargeEntity extends Projectile {
    /**
     * Defaults used when the entity is built through the constructor rather than a factory.
     */
    private float burstRadius = 1.6F;
    private float knockbackMultiplier = 1.22F;

    public WindChargeEntity(EntityType<? extends WindChargeEntity> type, Level level) {
        super(type, level);
    }

    /** Breeze wind charges burst over a wider radius than the player's. */
    public static WindChargeEntity createBreezeCharge(BreezeEntity caster, Level level) {
        WindChargeEntity entity = new WindChargeEntity(EntityTypeRegistry.WIND_CHARGE.get(), level);
        entity.m_5602_(caster);
        // Spawns at the breeze's firing height, the same origin BreezeShootGoal aims from.
        entity.m_6034_(caster.m_20185_(), caster.getFiringYPosition(), caster.m_20189_());
        entity.burstRadius = 4.5F;
        entity.knockbackMultiplier = 1.0F;
        return entity;
    }

    /** Smaller burst with stronger knockback, fired from just below the player's eyes. */
    public static WindChargeEntity createPlayerCharge(Player caster, Level level) {
        WindChargeEntity entity = new WindChargeEntity(EntityTypeRegistry.WIND_CHARGE.get(), level);
        entity.m_5602_(caster);
        entity.m_6034_(caster.m_20185_(), caster.m_20188_() - 0.1, caster.m_20189_());
        entity.burstRadius = 1.8F;
        entity.knockbackMultiplier = 1.22F;
        return entity;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Past that height the charge bursts in place and is removed instead of moving further.
        if (!this.m_9236_().f_46443_ && this.m_146904_() > this.m_9236_().m_151558_() + 30) {
            this.explode(this.m_20182_());
            this.m_146870_();
        } else {
            HitResult hitResult = ProjectileUtil.m_278158_(this, this::m_5603_);
            // The hit is applied only when ForgeEventFactory.onProjectileImpact returns false.
            if (hitResult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitResult)) {
                this.m_6532_(hitResult);
            }

            this.m_20101_();
            Vec3 delta = this.m_20184_();
            // Position advances by the whole velocity vector in one step.
            this.m_6034_(this.m_20185_() + delta.f_82479_, this.m_20186_() + delta.f_82480_, this.m_20189_() + delta.f_82481_);
            // Turns the rotation toward the direction of travel, easing by a factor of 0.2.
            ProjectileUtil.m_37284_(this, 0.2F);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hitResult) {
        super.m_5790_(hitResult);
        if (!this.m_9236_().f_46443_) {
            Entity hit = hitResult.m_82443_();
            // Owners that are not a LivingEntity count as no shooter, so no m_21335_ call is made.
            LivingEntity shooter = this.m_19749_() instanceof LivingEntity living ? living : null;
            if (shooter != null) {
                shooter.m_21335_(hit);
            }

            // Deals a flat 1.0 damage, then bursts at the charge's own position rather than at the
            // hit entity.
            hit.m_6469_(this.m_269291_().m_269299_(this, shooter), 1.0F);
            this.explode(this.m_20182_());
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        super.m_8060_(hitResult);
        if (!this.m_9236_().f_46443_) {
            // Moves the burst centre 0.25 blocks out along the struck face's normal so it sits in
            // front of the face, not on it.
            Vec3 pos = hitResult.m_82450_().m_82549_(Vec3.m_82528_(hitResult.m_82434_().m_122436_()).m_82542_(0.25, 0.25, 0.25));
            this.explode(pos);
        }

    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        // super dispatches to the entity or block handler above, which bursts first; removal
        // follows.
        super.m_6532_(hitResult);
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }

    private void explode(Vec3 center) {
        WindBurst.burst(this.m_9236_(), this, center, this.burstRadius, this.knockbackMultiplier);
    }

    // Wind charges cannot be damaged
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean m_6783_(double distance) {
        // 4096 × 12.25 = 50176, which is 224 squared, the limit the value passed in is compared
        // against.
        return distance < 4096.0D * 12.25D;
    }
}
