/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.ai.goal;

/** Vanilla wandering; path finding does nothing in the stand-in, so it never starts. */
public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(net.minecraft.world.entity.PathfinderMob mob, double speed) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
