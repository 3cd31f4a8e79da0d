/* Stand-in for Forge 47's net.minecraftforge.event.entity.living.LivingHealEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity.living;

public class LivingHealEvent {
}
