/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.LookAtPlayerGoal (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.ai.goal;

/** Vanilla looking goal; looking does nothing in the stand-in, so it never starts. */
public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(net.minecraft.world.entity.Mob mob, Class<? extends net.minecraft.world.entity.LivingEntity> lookAt, float distance) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
