/*
 * Watches a float field ending in fadeTowards on the object returned by m_91397_(), only when the
 * biomemusic mod is loaded. When that field goes from any other value back to -1, it re-applies
 * the music volume from the game options. The field is looked up once by reflection; a failed
 * lookup or access turns the fix off for the session.
 */
package dorlevia.legendary_additions.client.sound;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.LegendaryAdditions;

@Mod.EventBusSubscriber(modid = "legendary_additions", value = Dist.CLIENT)
public class BiomeMusicVolumeFix {
    private static Field fadeTowards;
    private static boolean resolved;
    private static boolean wasFading;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        if (!resolve(mc)) return;
        try {
            boolean fading = fadeTowards.getFloat(mc.m_91397_()) != -1.0F;
            // Acts only on the tick a fade ends; for example, the previous tick read 0.4 and this
            // one reads -1.
            if (wasFading && !fading) {
                mc.m_91106_().m_120358_(SoundSource.MUSIC, mc.f_91066_.m_92147_(SoundSource.MUSIC));
            }
            wasFading = fading;
        } catch (IllegalAccessException e) {
            // resolved stays true, so with the field cleared resolve returns false on every later
            // tick.
            fadeTowards = null;
        }
    }

    private static boolean resolve(Minecraft mc) {
        if (resolved) return fadeTowards != null;
        resolved = true;
        if (!ModList.get().isLoaded("biomemusic")) return false;
        for (Field f : mc.m_91397_().getClass().getDeclaredFields()) {
            if (f.getName().endsWith("fadeTowards") && f.getType() == float.class) {
                f.setAccessible(true);
                fadeTowards = f;
                return true;
            }
        }
        LegendaryAdditions.LOGGER.warn("biomemusic loaded but fadeTowards field not found, music volume fix disabled");
        return false;
    }
}
