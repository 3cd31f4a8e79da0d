/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.AnimationState (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity;

/** A client animation: started at a tick, or stopped. */
public class AnimationState {
    private long startTick = Long.MAX_VALUE;

    /** start */
    public void m_216977_(int tick) {
        this.startTick = tick;
    }

    /** startIfStopped */
    public void m_216982_(int tick) {
        if (!this.m_216984_()) this.m_216977_(tick);
    }

    public void m_216973_() {
        this.startTick = Long.MAX_VALUE;
    }

    /** isStarted */
    public boolean m_216984_() {
        return this.startTick != Long.MAX_VALUE;
    }
}
