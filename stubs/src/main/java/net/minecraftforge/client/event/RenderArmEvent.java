/* Stand-in for Forge 47's net.minecraftforge.client.event.RenderArmEvent, written from Legendary Additions' callers. */
package net.minecraftforge.client.event;

public class RenderArmEvent {
}
