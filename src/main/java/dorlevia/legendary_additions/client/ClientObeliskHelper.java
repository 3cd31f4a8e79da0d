/*
 * Starts and stops an obelisk block entity's ambient sound through the shared ambient sound
 * manager, passing the obelisk, a range and a factory that builds the sound.
 */
package dorlevia.legendary_additions.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dorlevia.legendary_additions.blockentities.ObeliskBlockEntity;
import dorlevia.legendary_additions.client.sound.AmbientBlockSoundManager;
import dorlevia.legendary_additions.sounds.ObeliskAmbientSound;

@OnlyIn(Dist.CLIENT)
public class ClientObeliskHelper {
    private static final double RANGE = 16.0;

    public static void playObeliskSound(ObeliskBlockEntity obelisk) {
        AmbientBlockSoundManager.track(obelisk, RANGE, () -> new ObeliskAmbientSound(obelisk));
    }

    /**
     * Untracking is keyed by the same block entity object that was passed to track.
     */
    public static void stopObeliskSound(ObeliskBlockEntity obelisk) {
        AmbientBlockSoundManager.untrack(obelisk);
    }
}
