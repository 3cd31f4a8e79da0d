/* Stand-in for Minecraft 1.20.1's net.minecraft.tags.TagKey (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.tags;

public class TagKey<T> {
}
