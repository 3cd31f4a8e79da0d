/* Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriteriaTriggers (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.advancements;

public class CriteriaTriggers {
}
