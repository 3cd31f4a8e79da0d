/*
 * Client side of a bell toll: plays a new DistantBellSound for the local player, but only when
 * that player exists and DistantBell.volumeAt gives a positive volume at their x and z.
 */
package dorlevia.legendary_additions.bell;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dorlevia.legendary_additions.sounds.DistantBellSound;

@OnlyIn(Dist.CLIENT)
public class ClientDistantBell {
    public static void play() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        if (DistantBell.volumeAt(player.m_20185_(), player.m_20189_()) <= 0f) return;

        mc.m_91106_().m_120367_(new DistantBellSound());
    }
}
