package dorlevia.legendary_additions.level;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class OverworldPregenClientEvents {

    // Clear the pregen state kept on the client when leaving a server
    @SubscribeEvent
    public static void onClientDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        // Passing 0 pause seconds also clears the pause end time, so getClientPausedSeconds
        // reports 0 until the next server sends its state.
        OverworldPregen.setClientGenerating(false, 0, 0);
    }
}
