/* Stand-in for Minecraft 1.20.1's net.minecraft.sounds.Music (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/** A music track: event, delay range before the next, and whether it replaces what plays. */
public class Music {
    private final Holder<SoundEvent> event;
    private final int minDelay;
    private final int maxDelay;
    private final boolean replaceCurrentMusic;

    public Music(Holder<SoundEvent> event, int minDelay, int maxDelay, boolean replaceCurrentMusic) {
        this.event = event;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.replaceCurrentMusic = replaceCurrentMusic;
    }

    /** getEvent */
    public Holder<SoundEvent> m_263193_() { return event; }
}
