/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Zombie (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }
}
