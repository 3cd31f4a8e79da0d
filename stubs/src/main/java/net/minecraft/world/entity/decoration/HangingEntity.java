/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.decoration.HangingEntity (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** An item frame, painting or leash knot hung on a block. */
public abstract class HangingEntity extends Entity {
    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) {
        super(type, level);
    }
}
