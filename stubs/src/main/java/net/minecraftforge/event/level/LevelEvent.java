/* Stand-in for Forge 47's net.minecraftforge.event.level.LevelEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.level;

public class LevelEvent {
}
