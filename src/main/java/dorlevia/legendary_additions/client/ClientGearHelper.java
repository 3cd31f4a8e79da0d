/*
 * Starts and stops a gear block entity's ambient sound through the shared ambient sound manager,
 * which gets the gear, a range and a factory that builds the sound.
 */
package dorlevia.legendary_additions.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dorlevia.legendary_additions.blockentities.GearBlockEntity;
import dorlevia.legendary_additions.client.sound.AmbientBlockSoundManager;
import dorlevia.legendary_additions.sounds.GearAmbientSound;

@OnlyIn(Dist.CLIENT)
public class ClientGearHelper {
    private static final double RANGE = 16.0;

    /**
     * The factory is handed over, not called here, so the manager decides when a sound object is
     * built.
     */
    public static void playGearSound(GearBlockEntity gear) {
        AmbientBlockSoundManager.track(gear, RANGE, () -> new GearAmbientSound(gear));
    }

    public static void stopGearSound(GearBlockEntity gear) {
        AmbientBlockSoundManager.untrack(gear);
    }
}
