/*
 * Forwards to Screen.m_96638_() from a static method marked to load only on the client.
 */
package dorlevia.legendary_additions.client.util;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TooltipUtil {
    public static boolean hasShiftDown() {
        return Screen.m_96638_();
    }
}
