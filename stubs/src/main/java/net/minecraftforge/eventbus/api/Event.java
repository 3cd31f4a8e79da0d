/* Stand-in for Forge 47's net.minecraftforge.eventbus.api.Event, written from Legendary Additions' callers. */
package net.minecraftforge.eventbus.api;

public class Event {
}
