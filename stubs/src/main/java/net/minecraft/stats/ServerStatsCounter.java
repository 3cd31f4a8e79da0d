/* Stand-in for Minecraft 1.20.1's net.minecraft.stats.ServerStatsCounter (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.stats;

public class ServerStatsCounter extends StatsCounter {
}
