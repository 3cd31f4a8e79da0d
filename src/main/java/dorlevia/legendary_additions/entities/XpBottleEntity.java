package dorlevia.legendary_additions.entities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import dorlevia.legendary_additions.util.XpBottleEnum;

/**
 * Thrown XP bottle. Like a vanilla bottle o' enchanting it shatters on any impact and drops
 * experience, here a random amount within its tier's range.
 */
public abstract class XpBottleEntity extends ThrowableItemProjectile {

    private final XpBottleEnum tier;

    protected XpBottleEntity(EntityType<? extends XpBottleEntity> type, Level level, XpBottleEnum tier) {
        super(type, level);
        this.tier = tier;
    }

    protected XpBottleEntity(EntityType<? extends XpBottleEntity> type, Level level, LivingEntity thrower, XpBottleEnum tier) {
        super(type, thrower, level);
        this.tier = tier;
    }

    /**
     * Same fall as the vanilla bottle.
     */
    @Override
    protected float m_7139_() {
        return 0.07F;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Only the server drops the orbs; the bottle is removed right after.
        if (this.m_9236_() instanceof ServerLevel level) {
            // 2002 is the splash event: glass sound and particles, here in the colour of a potion
            // without effects, as for a vanilla bottle.
            level.m_46796_(2002, this.m_20183_(), 0xF800F8);
            ExperienceOrb.m_147082_(level, this.m_20182_(), rollXp());
            this.m_146870_();
        }
    }

    /**
     * A random amount between the tier's minimum and maximum, both inclusive.
     */
    int rollXp() {
        return tier.getMinXp() + this.f_19796_.m_188503_(tier.getMaxXp() - tier.getMinXp() + 1);
    }
}
