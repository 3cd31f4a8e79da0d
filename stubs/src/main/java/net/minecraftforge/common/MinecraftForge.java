/* Stand-in for Forge 47's net.minecraftforge.common.MinecraftForge, written from Legendary Additions' callers. */
package net.minecraftforge.common;

public class MinecraftForge {
}
