/* Stand-in for Minecraft 1.20.1's net.minecraft.stats.StatsCounter (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.player.Player;

/** A player's statistic values. */
public class StatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();

    /** increment */
    public void m_13023_(Player player, Stat<?> stat, int amount) {
        values.merge(stat, amount, Integer::sum);
    }

    /** getValue */
    public int m_13015_(Stat<?> stat) {
        return values.getOrDefault(stat, 0);
    }
}
