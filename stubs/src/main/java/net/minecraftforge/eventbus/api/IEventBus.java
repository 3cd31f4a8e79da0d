/* Stand-in for Forge 47's net.minecraftforge.eventbus.api.IEventBus, written from Legendary Additions' callers. */
package net.minecraftforge.eventbus.api;

public class IEventBus {
}
