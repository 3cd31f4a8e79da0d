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
     * getHitResultOnMoveVector: the first block (not air) at the end of this tick's move, else the
     * nearest allowed entity whose box meets the moved box; otherwise a miss.
     */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> canHit) {
        Vec3 motion = projectile.m_20184_();
        Vec3 to = projectile.m_20182_().m_82549_(motion);
        BlockPos pos = BlockPos.m_274446_(to);
        if (!projectile.m_9236_().m_46859_(pos))
            return new BlockHitResult(to, Direction.m_122364_(projectile.m_146908_()).m_122424_(), pos, false);
        AABB swept = projectile.m_20191_().m_82377_(Math.abs(motion.f_82479_), Math.abs(motion.f_82480_), Math.abs(motion.f_82481_)).m_82400_(1.0D);
        Entity nearest = null;
        for (Entity e : projectile.m_9236_().m_6249_(projectile, swept, canHit))
            if (nearest == null || projectile.m_20280_(e) < projectile.m_20280_(nearest))
                nearest = e;
        return nearest != null ? new EntityHitResult(nearest) : BlockHitResult.m_82426_(to, Direction.UP, pos);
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
