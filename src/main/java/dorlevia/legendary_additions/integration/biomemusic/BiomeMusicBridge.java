/*
 * Scales the client's music volume: it reads the sound engine out of the sound manager through
 * reflection and, when that engine implements ISoundVolumeSetter, forwards the factor for the
 * MUSIC source only.
 */
package dorlevia.legendary_additions.integration.biomemusic;

import com.biomemusic.ISoundVolumeSetter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

@OnlyIn(Dist.CLIENT)
public class BiomeMusicBridge {

    public static void setMusicVolume(float factor) {
        // Use reflection to access the private Sound Engine instance in the Sound Manager
        SoundEngine soundEngine = ObfuscationReflectionHelper.getPrivateValue(SoundManager.class, Minecraft.m_91087_().m_91106_(), "f_120349_");

        // If the engine does not implement the interface, the call quietly does nothing.
        if (soundEngine instanceof ISoundVolumeSetter) {
            ((ISoundVolumeSetter) soundEngine).adjustVolume(SoundSource.MUSIC, factor);
        }
    }

}
