/* Stand-in for Forge 47's net.minecraftforge.event.entity.living.LivingDestroyBlockEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingDestroyBlockEvent extends LivingEvent {
    public LivingDestroyBlockEvent(LivingEntity entity) { super(entity); }
}
