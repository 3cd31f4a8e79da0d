/* Stand-in for Minecraft 1.20.1's net.minecraft.stats.StatType (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.stats;

public class StatType<T> {
    /** get */
    public Stat<T> m_12902_(T value) {
        return new Stat<>(this, value);
    }
}
