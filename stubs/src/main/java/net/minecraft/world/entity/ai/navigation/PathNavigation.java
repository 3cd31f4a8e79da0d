/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.navigation.PathNavigation (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.ai.navigation;

/** Path finding does nothing in the stand-in: no path is ever made, so navigation is always done. */
public class PathNavigation {
    public boolean m_26519_(double x, double y, double z, double speed) {
        return false;
    }

    public boolean m_26571_() {
        return true;
    }

    public void m_26573_() {
    }
}
