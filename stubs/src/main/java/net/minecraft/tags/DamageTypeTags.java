/* Stand-in for Minecraft 1.20.1's net.minecraft.tags.DamageTypeTags (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.tags;

public class DamageTypeTags {
}
