/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.FloatGoal (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.ai.goal;

/** Vanilla behaviour goal; movement and looking do nothing in the stand-in, so it never starts. */
public class FloatGoal extends Goal {
    public FloatGoal(net.minecraft.world.entity.Mob mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
