/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.util.ClientUtils, written from Legendary Additions' callers. */
package software.bernie.geckolib.util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class ClientUtils {
    /** The client's own player. */
    public static Player getClientPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }
}
