/*
 * Starts and stops a propeller block entity's ambient sound through the shared ambient sound
 * manager, passing the propeller, a range and a factory that builds the sound.
 */
package dorlevia.legendary_additions.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dorlevia.legendary_additions.blockentities.PropellerBlockEntity;
import dorlevia.legendary_additions.client.sound.AmbientBlockSoundManager;
import dorlevia.legendary_additions.sounds.PropellerAmbientSound;

@OnlyIn(Dist.CLIENT)
public class ClientPropellerHelper {
    // Longer range than the other machine sounds.
    private static final double RANGE = 20.0;

    /**
     * The 20.0 range goes to the manager together with the factory, which the manager calls rather
     * than this method.
     */
    public static void playPropellerSound(PropellerBlockEntity propeller) {
        AmbientBlockSoundManager.track(propeller, RANGE, () -> new PropellerAmbientSound(propeller));
    }

    public static void stopPropellerSound(PropellerBlockEntity propeller) {
        AmbientBlockSoundManager.untrack(propeller);
    }
}
