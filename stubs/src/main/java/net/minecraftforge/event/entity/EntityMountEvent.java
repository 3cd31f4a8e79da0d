/* Stand-in for Forge 47's net.minecraftforge.event.entity.EntityMountEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity;

public class EntityMountEvent {
}
