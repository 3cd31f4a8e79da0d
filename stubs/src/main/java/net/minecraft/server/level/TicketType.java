/* Stand-in for Minecraft 1.20.1's net.minecraft.server.level.TicketType (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.server.level;

import java.util.Comparator;

/** The kind of a chunk ticket; tickets keep chunks loaded. */
public class TicketType<T> {
    private final String name;
    private final Comparator<T> comparator;
    private final long timeout;

    private TicketType(String name, Comparator<T> comparator, long timeout) {
        this.name = name;
        this.comparator = comparator;
        this.timeout = timeout;
    }

    /** create, with a lifespan in ticks */
    public static <T> TicketType<T> m_9465_(String name, Comparator<T> comparator, int lifespan) {
        return new TicketType<>(name, comparator, lifespan);
    }

    @Override
    public String toString() {
        return name;
    }
}
