/* Stand-in for Minecraft 1.20.1's net.minecraft.client.sounds.SoundEngine (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * No audio here: the sounds that would play are held until stopped. Each play first goes through
 * Forge's PlaySoundEvent, whose listeners may replace or drop it.
 */
public class SoundEngine implements com.biomemusic.ISoundVolumeSetter {
    private final List<SoundInstance> playing = new ArrayList<>();
    /** Fade factors by source, as Biome Music's adjustVolume (which it adds to the engine) is handed them. */
    private final Map<SoundSource, Float> faded = new EnumMap<>(SoundSource.class);
    private final Map<SoundSource, Float> volumes = new EnumMap<>(SoundSource.class);
    private boolean paused;

    void m_120312_(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() != null) playing.add(event.getSound());
    }

    /** tick: each tickable sound updates itself; those that stopped are dropped. */
    void m_120302_() {
        for (SoundInstance sound : List.copyOf(playing)) {
            if (!(sound instanceof AbstractTickableSoundInstance tickable)) continue;
            if (!tickable.m_7801_()) tickable.m_7788_();
            if (tickable.m_7801_()) playing.remove(sound);
        }
    }

    @Override
    public void adjustVolume(SoundSource source, float volume) {
        faded.put(source, volume);
    }

    void m_120274_(SoundInstance sound) {
        playing.remove(sound);
    }

    boolean m_120305_(SoundInstance sound) {
        return playing.contains(sound);
    }

    void m_120316_(boolean pause) {
        paused = pause;
    }

    void m_120258_(SoundSource source, float volume) {
        volumes.put(source, volume);
    }
}
