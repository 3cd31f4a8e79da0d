/*
 * Guards BiomeMusicBridge behind a mod-presence check, so the bridge runs only when biomemusic is
 * loaded.
 */
package dorlevia.legendary_additions.integration.biomemusic;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;

@OnlyIn(Dist.CLIENT)
public class BiomeMusicCompat {

    public static final String MOD_ID = "biomemusic";

    public static boolean isLoaded() {
        return ModList.get().isLoaded(MOD_ID);
    }

    public static void setMusicVolume(float factor) {
        // The check runs on every call; nothing is cached.
        if (isLoaded()) {
            BiomeMusicBridge.setMusicVolume(factor);
        }
    }

}
