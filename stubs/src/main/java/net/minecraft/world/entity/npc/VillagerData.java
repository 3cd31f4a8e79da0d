/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.VillagerData (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.npc;

/** A villager's data; only its level is kept here. */
public class VillagerData {
    private final int level;

    VillagerData(int level) {
        this.level = level;
    }

    /** getLevel */
    public int m_35576_() {
        return level;
    }
}
