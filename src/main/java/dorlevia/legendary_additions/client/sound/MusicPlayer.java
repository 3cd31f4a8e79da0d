/*
 * Switches the looping music track. With BiomeMusicCompat loaded, the music volume fades down over
 * 60 ticks first; otherwise the switch is immediate. play stores the target in pending. tick
 * counts down and scales the volume, then stops the current music, restores full volume and calls
 * playNow.
 */
package dorlevia.legendary_additions.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import dorlevia.legendary_additions.integration.biomemusic.BiomeMusicCompat;

@OnlyIn(Dist.CLIENT)
public class MusicPlayer {
    private static final int FADE_TICKS = 60;

    private static ResourceLocation pending;
    private static int fadeTicks;

    public static void play(ResourceLocation soundId) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // Without BiomeMusic, switch immediately instead of fading out
        if (!BiomeMusicCompat.isLoaded()) {
            playNow(soundId);
            return;
        }
        pending = soundId;
        // A second call during a fade replaces the target and restarts the countdown from 60.
        fadeTicks = FADE_TICKS;
    }

    public static void playNow(ResourceLocation soundId) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        Holder<SoundEvent> holder = ForgeRegistries.SOUND_EVENTS.getHolder(soundId).orElse(null);
        // An id with no registered sound event does nothing, leaving the current music playing.
        if (holder == null) return;
        mc.m_91397_().m_120186_();
        mc.m_91397_().m_120184_(new Music(holder, 0, 0, true));
    }

    public static void tick() {
        if (pending == null) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) { // world left while fading out
            pending = null;
            BiomeMusicCompat.setMusicVolume(1.0F);
            return;
        }
        if (fadeTicks > 0) {
            fadeTicks--;
            // Volume falls linearly: the first tick gives 59/60, the sixtieth gives 0, and the
            // switch happens on the following tick.
            BiomeMusicCompat.setMusicVolume(fadeTicks / (float) FADE_TICKS);
            return;
        }
        ResourceLocation id = pending;
        pending = null;
        mc.m_91397_().m_120186_();
        BiomeMusicCompat.setMusicVolume(1.0F);
        playNow(id);
    }
}
