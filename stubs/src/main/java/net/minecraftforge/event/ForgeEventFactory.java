/* Stand-in for Forge 47's net.minecraftforge.event.ForgeEventFactory, written from Legendary Additions' callers. */
package net.minecraftforge.event;

public class ForgeEventFactory {
    /** Posts ProjectileImpactEvent; true when a listener cancelled the hit. */
    public static boolean onProjectileImpact(net.minecraft.world.entity.projectile.Projectile projectile, net.minecraft.world.phys.HitResult ray) {
        return net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.ProjectileImpactEvent(projectile, ray));
    }

}
