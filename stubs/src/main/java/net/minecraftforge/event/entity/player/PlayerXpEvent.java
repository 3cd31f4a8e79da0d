/* Stand-in for Forge 47's net.minecraftforge.event.entity.player.PlayerXpEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity.player;

public class PlayerXpEvent {
}
