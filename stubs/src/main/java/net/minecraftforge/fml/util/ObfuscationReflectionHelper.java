/* Stand-in for Forge 47's net.minecraftforge.fml.util.ObfuscationReflectionHelper, written from Legendary Additions' callers. */
package net.minecraftforge.fml.util;

public class ObfuscationReflectionHelper {
}
