/* Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvent (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    /** Null for a variable range (16 blocks scaled by volume). */
    private final Float range;

    private SoundEvent(ResourceLocation location, Float range) {
        this.location = location;
        this.range = range;
    }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location) {
        return new SoundEvent(location, null);
    }

    /** createFixedRangeEvent */
    public static SoundEvent m_262856_(ResourceLocation location, float range) {
        return new SoundEvent(location, range);
    }

    @Override
    public String toString() {
        return "SoundEvent[" + location + "]";
    }
}
