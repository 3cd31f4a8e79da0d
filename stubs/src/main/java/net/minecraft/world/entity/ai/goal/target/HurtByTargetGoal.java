/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.ai.goal.target;

/** Targets the last mob that hurt this one. */
public class HurtByTargetGoal extends net.minecraft.world.entity.ai.goal.Goal {
    private final net.minecraft.world.entity.PathfinderMob mob;

    public HurtByTargetGoal(net.minecraft.world.entity.PathfinderMob mob, Class<?>... ignore) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        net.minecraft.world.entity.LivingEntity attacker = mob.m_21188_();
        return attacker != null && attacker != mob.m_5448_() && mob.m_6779_(attacker);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(mob.m_21188_());
    }
}
