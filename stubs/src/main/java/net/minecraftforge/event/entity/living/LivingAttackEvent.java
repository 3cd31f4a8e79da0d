/* Stand-in for Forge 47's net.minecraftforge.event.entity.living.LivingAttackEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity.living;

public class LivingAttackEvent {
}
