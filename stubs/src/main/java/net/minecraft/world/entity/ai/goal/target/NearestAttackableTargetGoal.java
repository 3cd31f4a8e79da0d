/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/** Targets the nearest attackable entity of the class within the follow range; creative and spectating players are passed over. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends net.minecraft.world.entity.ai.goal.Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_5448_() != null) return false;
        double range = mob.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22277_);
        found = null;
        for (T candidate : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82377_(range, 4.0D, range)))
            if (candidate != mob && !(candidate instanceof Player player && (player.m_7500_() || player.m_5833_()))
                    && mob.m_6779_(candidate) && (found == null || mob.m_20280_(candidate) < mob.m_20280_(found)))
                found = candidate;
        return found != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }
}
