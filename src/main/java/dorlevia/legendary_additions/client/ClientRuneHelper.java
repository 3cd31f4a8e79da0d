/*
 * Plays a rune entity's glow sound by handing it straight to the client's sound manager.
 */
package dorlevia.legendary_additions.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dorlevia.legendary_additions.entities.RuneOfTheForestEntity;
import dorlevia.legendary_additions.sounds.RuneGlowSound;

@OnlyIn(Dist.CLIENT)
public class ClientRuneHelper {
    /**
     * Each call builds a new RuneGlowSound for the given rune.
     */
    public static void playGlowSound(RuneOfTheForestEntity rune) {
        Minecraft.m_91087_().m_91106_().m_120367_(new RuneGlowSound(rune));
    }
}
