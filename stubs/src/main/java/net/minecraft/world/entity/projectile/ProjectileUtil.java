/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ProjectileUtil (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /**
     * getHitResultOnMoveVector: the allowed entity, in the box grown toward this tick's move, whose box
     * (inflated by 0.3) the move's segment crosses first; else the first block (not air) at the end of
     * the move; otherwise a miss.
     */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> canHit) {
        Vec3 motion = projectile.m_20184_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(motion);
        AABB swept = projectile.m_20191_().m_82369_(motion).m_82400_(1.0D);
        Entity nearest = null;
        double nearestAlong = Double.MAX_VALUE;
        for (Entity e : projectile.m_9236_().m_6249_(projectile, swept, canHit)) {
            double along = entry(e.m_20191_().m_82400_(0.3D), from, motion);
            if (along < nearestAlong) {
                nearest = e;
                nearestAlong = along;
            }
        }
        if (nearest != null) return new EntityHitResult(nearest);
        BlockPos pos = BlockPos.m_274446_(to);
        if (!projectile.m_9236_().m_46859_(pos))
            return new BlockHitResult(to, Direction.m_122364_(projectile.m_146908_()).m_122424_(), pos, false);
        return BlockHitResult.m_82426_(to, Direction.UP, pos);
    }

    /** The fraction (0 to 1) of the move at which the segment enters the box, 0 if it starts inside; MAX_VALUE if it misses. */
    private static double entry(AABB box, Vec3 from, Vec3 motion) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_}, delta = {motion.f_82479_, motion.f_82480_, motion.f_82481_};
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_}, max = {box.f_82291_, box.f_82292_, box.f_82293_};
        double enter = 0.0D, leave = 1.0D;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0.0D) {
                if (start[i] < min[i] || start[i] > max[i]) return Double.MAX_VALUE;
                continue;
            }
            double t1 = (min[i] - start[i]) / delta[i], t2 = (max[i] - start[i]) / delta[i];
            enter = Math.max(enter, Math.min(t1, t2));
            leave = Math.min(leave, Math.max(t1, t2));
        }
        return enter <= leave ? enter : Double.MAX_VALUE;
    }

    /** rotateTowardsMovement: turns the entity toward its motion, by the given fraction. */
    public static void m_37284_(Entity entity, float fraction) {
        Vec3 motion = entity.m_20184_();
        if (motion.m_82556_() == 0.0D) return;
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        float yRot = (float) (Math.atan2(motion.f_82481_, motion.f_82479_) * 57.2957763671875D) + 90.0F;
        float xRot = (float) (Math.atan2(horizontal, motion.f_82480_) * 57.2957763671875D) - 90.0F;
        entity.m_146922_(entity.m_146908_() + (yRot - entity.m_146908_()) * fraction);
        entity.m_146926_(entity.m_146909_() + (xRot - entity.m_146909_()) * fraction);
    }
}
