/* Stand-in for Forge 47's net.minecraftforge.event.entity.living.LivingDropsEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingDropsEvent extends LivingEvent {
    public LivingDropsEvent(LivingEntity entity) { super(entity); }
}
