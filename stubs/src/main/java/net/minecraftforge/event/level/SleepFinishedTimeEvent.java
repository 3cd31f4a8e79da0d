/* Stand-in for Forge 47's net.minecraftforge.event.level.SleepFinishedTimeEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.level;

import net.minecraft.server.level.ServerLevel;

public class SleepFinishedTimeEvent extends LevelEvent {
    private final long newTime;

    public SleepFinishedTimeEvent(ServerLevel level, long newTime) {
        super(level);
        this.newTime = newTime;
    }

    public long getNewTime() { return newTime; }
}
