/* Stand-in for Minecraft 1.20.1's net.minecraft.resources.ResourceKey (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.resources;

public class ResourceKey<T> {
}
