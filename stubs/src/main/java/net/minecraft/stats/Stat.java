/* Stand-in for Minecraft 1.20.1's net.minecraft.stats.Stat (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.stats;

/** One statistic: a stat type and the value it counts (an item, ...). */
public record Stat<T>(StatType<T> type, T value) {
}
