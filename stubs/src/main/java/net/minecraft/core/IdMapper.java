/* Stand-in for Minecraft 1.20.1's net.minecraft.core.IdMapper (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core;

/** Numeric ids of values (block states); the stand-in's containers store palettes, so no id is ever looked up. */
public class IdMapper<T> {
}
