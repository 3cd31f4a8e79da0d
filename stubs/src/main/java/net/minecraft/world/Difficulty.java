/* Stand-in for Minecraft 1.20.1's net.minecraft.world.Difficulty (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    /** getId */
    public int m_19028_() {
        return ordinal();
    }
}
