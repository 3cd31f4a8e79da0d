/* Stand-in for Forge 47's net.minecraftforge.event.entity.item.ItemTossEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity.item;

public class ItemTossEvent {
}
