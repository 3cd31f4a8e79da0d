/*
 * Holds one death as read-only values: a number, the block position, the dimension and cause as
 * text, and a timestamp, all set once by the constructor.
 */
package dorlevia.legendary_additions.capabilities.death_position;

import net.minecraft.core.BlockPos;

public class DeathRecord {
    public final int number;
    public final BlockPos pos;
    public final String dimension;
    public final String cause;
    public final long timestamp;

    public DeathRecord(int number, BlockPos pos, String dimension, String cause, long timestamp) {
        this.number = number;
        this.pos = pos;
        this.dimension = dimension;
        this.cause = cause;
        this.timestamp = timestamp;
    }

}
