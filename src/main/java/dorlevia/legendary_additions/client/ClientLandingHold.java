package dorlevia.legendary_additions.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Freezes the local player's motion while a landing hold is active, so the
 * client-side prediction does not drift. The hold ends when released, on
 * logout, or after {@link #MAX_HOLD_MS}.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientLandingHold {

    /** Safety cap so a missed "release" can never leave the player frozen. */
    private static final long MAX_HOLD_MS = 30_000L;

    private static boolean holding = false;
    private static long startedAt = 0L;

    /** Start or end the freeze. */
    public static void set(boolean hold) {
        // There is no counter. Repeated set(true) calls keep the hold active and restart the
        // timer.
        holding = hold;
        // The timer restarts on every call. The 30 s cap counts from the most recent set(true).
        startedAt = System.currentTimeMillis();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !holding) {
            return;
        }

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // A missing player or an expired timer ends the hold for good. Only a new set(true)
        // restarts it.
        if (player == null || System.currentTimeMillis() - startedAt > MAX_HOLD_MS) {
            holding = false;
            return;
        }

        // The freeze only applies in the overworld.
        if (player.m_9236_().m_46472_() != Level.f_46428_) {
            // Outside the overworld the hold stays active and the timer keeps running.
            return;
        }

        // Cancel whatever movement accumulated this tick.
        player.m_20334_(0, 0, 0);
        player.f_19789_ = 0;
    }

    /** Never carry a landing hold into a fresh session. */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // startedAt is left as it is. The next set(true) overwrites it.
        holding = false;
    }

}
