/* Stand-in for Forge 47's net.minecraftforge.client.event.sound.PlaySoundEvent, written from Legendary Additions' callers. */
package net.minecraftforge.client.event.sound;

public class PlaySoundEvent {
}
