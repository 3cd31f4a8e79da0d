/* Stand-in for Forge 47's net.minecraftforge.event.TickEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event;

public class TickEvent {
}
