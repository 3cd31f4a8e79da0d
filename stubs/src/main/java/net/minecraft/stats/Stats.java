/* Stand-in for Minecraft 1.20.1's net.minecraft.stats.Stats (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.stats;

public class Stats {
}
