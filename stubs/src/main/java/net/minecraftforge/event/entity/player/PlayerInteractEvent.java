/* Stand-in for Forge 47's net.minecraftforge.event.entity.player.PlayerInteractEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent {
}
