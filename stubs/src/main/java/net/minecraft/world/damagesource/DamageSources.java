/* Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Makes the level's damage sources. */
public class DamageSources {
    /** mobProjectile */
    public DamageSource m_269299_(Entity projectile, LivingEntity owner) {
        return new DamageSource(DamageTypes.f_268511_, projectile, owner);
    }
}
