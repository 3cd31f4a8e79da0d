/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.frog.Frog (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.animal.FrogVariant;
import net.minecraft.world.level.Level;

public class Frog extends PathfinderMob {
    private FrogVariant variant = FrogVariant.f_218185_;

    public Frog(EntityType<? extends Frog> type, Level level) {
        super(type, level);
    }

    /** setVariant */
    public void m_28464_(FrogVariant variant) {
        this.variant = variant;
    }
}
