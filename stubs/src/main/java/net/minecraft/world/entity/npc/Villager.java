/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.Villager (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    /** A new villager is a novice. */
    private final VillagerData villagerData = new VillagerData(1);

    /** getVillagerData */
    public VillagerData m_7141_() {
        return villagerData;
    }

    /** canRestock */
    @Override
    public boolean m_7862_() {
        return true;
    }

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }
}
