/* Stand-in for Forge 47's net.minecraftforge.event.entity.ProjectileImpactEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;

/** Fired when a projectile hits; cancelling it skips the hit. */
public class ProjectileImpactEvent extends EntityEvent {
    public Projectile getProjectile() {
        return (Projectile) getEntity();
    }

    private final HitResult ray;

    public ProjectileImpactEvent(Projectile projectile, HitResult ray) {
        super(projectile);
        this.ray = ray;
    }

    public HitResult getRayTraceResult() {
        return ray;
    }
}
