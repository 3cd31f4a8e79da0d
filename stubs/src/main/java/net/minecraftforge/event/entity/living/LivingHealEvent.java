/* Stand-in for Forge 47's net.minecraftforge.event.entity.living.LivingHealEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingHealEvent extends LivingEvent {
    public LivingHealEvent(LivingEntity entity) { super(entity); }
}
