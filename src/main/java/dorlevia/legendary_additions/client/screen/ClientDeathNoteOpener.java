/*
 * Opens the death note screen on the client with the local player's death count and death records,
 * read from its death position capability, and does nothing when there is no local player.
 */
package dorlevia.legendary_additions.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dorlevia.legendary_additions.capabilities.death_position.DeathPositionCapability;
import dorlevia.legendary_additions.util.CapabilityUtil;

@OnlyIn(Dist.CLIENT)
public class ClientDeathNoteOpener {

    public static void open() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null)
            return;

        DeathPositionCapability cap = CapabilityUtil.getDeathPositionCapability(mc.f_91074_);
        mc.m_91152_(new DeathNoteScreen(cap.getDeathCount(), cap.getDeathRecords()));
    }
}
