/* Stand-in for Forge 47's net.minecraftforge.event.level.ExplosionEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.level;

public class ExplosionEvent {
}
