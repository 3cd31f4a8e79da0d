/* Stand-in for Forge 47's net.minecraftforge.fml.event.config.ModConfigEvent, written from Legendary Additions' callers. */
package net.minecraftforge.fml.event.config;

public class ModConfigEvent {
}
