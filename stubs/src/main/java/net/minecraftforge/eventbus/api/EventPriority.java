/* Stand-in for Forge 47's net.minecraftforge.eventbus.api.EventPriority, written from Legendary Additions' callers. */
package net.minecraftforge.eventbus.api;

/** Listeners run from HIGHEST to LOWEST. */
public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
