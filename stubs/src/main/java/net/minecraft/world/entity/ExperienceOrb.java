/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ExperienceOrb (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** An orb holding some experience points. */
public class ExperienceOrb extends Entity {
    private static final EntityType<ExperienceOrb> TYPE = new EntityType<>(null, MobCategory.MISC, EntityDimensions.m_20395_(0.5F, 0.5F));
    private int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(TYPE, level);
        this.m_6034_(x, y, z);
        this.value = value;
    }

    /** award: drops that many points as orbs of the game's sizes. */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) {
            int size = orbSize(amount);
            amount -= size;
            level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, size));
        }
    }

    /** The largest orb size not above the amount. */
    private static int orbSize(int amount) {
        for (int size : new int[] {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3})
            if (amount >= size)
                return size;
        return 1;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        value = tag.m_128451_("Value");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Value", value);
    }
}
