/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.PathfinderMob (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, net.minecraft.world.level.Level level) {
        super(type, level);
    }

}
