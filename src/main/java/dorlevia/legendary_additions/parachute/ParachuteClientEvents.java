package dorlevia.legendary_additions.parachute;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.CloseParachutePacket;
import dorlevia.legendary_additions.network.packets.ParachuteJumpPacket;

/**
 * Client-side flight handling for the parachute. While the local player has a parachute
 * deployed (per {@link ClientParachuteState}), this caps the downward fall speed each client
 * tick. Holding jump slows the fall, crouching speeds it up, and a double crouch closes the
 * parachute entirely.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ParachuteClientEvents {

    /** Max ticks between the two crouch tap-starts for it to count as a "double crouch". */
    private static final int DOUBLE_CROUCH_WINDOW = 7;

    /**
     * The crouch state seen last tick, and the last jump state sent to the server, so a packet
     * goes out only when it changes.
     */
    private static boolean wasCrouching = false;
    private static boolean wasHoldingJump = false;
    /** Ticks since crouch started; saturates so it only matters within {@code DOUBLE_CROUCH_WINDOW}. */
    private static int ticksSinceCrouch = 100;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acts once per client tick, in the END phase only, so the crouch counter advances one
        // step per tick.
        if (event.phase != TickEvent.Phase.END) return;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        // With no parachute, a held jump is reported released so the server's jump flag doesn't
        // stay set. Crouch tracking is reset so a crouch from before deployment can't pair into a
        // double crouch.
        if (player == null || !ClientParachuteState.isActive(player)) {
            if (wasHoldingJump) {
                wasHoldingJump = false;
                NetworkHandler.INSTANCE.sendToServer(new ParachuteJumpPacket(false));
            }
            wasCrouching = false;
            ticksSinceCrouch = 100;
            return;
        }

        // Tell the server when jump is held/released so its fall cap matches the client's.
        boolean holdingJump = Minecraft.m_91087_().f_91066_.f_92089_.m_90857_();
        if (holdingJump != wasHoldingJump) {
            wasHoldingJump = holdingJump;
            NetworkHandler.INSTANCE.sendToServer(new ParachuteJumpPacket(holdingJump));
        }

        // Stops at 100, so it never overflows however long the player waits.
        if (ticksSinceCrouch < 100) ticksSinceCrouch++;
        boolean crouching = player.m_6144_();
        // Only the start of a crouch counts. Example: tap at tick 0 sets the counter to 0; a
        // second tap at tick 5 sees 5, which is within 7, so the parachute closes.
        if (crouching && !wasCrouching) {
            if (ticksSinceCrouch <= DOUBLE_CROUCH_WINDOW) {
                // Double crouch -> close the parachute entirely.
                NetworkHandler.INSTANCE.sendToServer(new CloseParachutePacket());
                // Resetting to 100 keeps a third quick tap from counting as another double crouch.
                ticksSinceCrouch = 100;
            } else {
                ticksSinceCrouch = 0;
            }
        }
        wasCrouching = crouching;

        // Landed, in liquid, flying, fall-flying, riding or obstructed: leave the velocity alone.
        if ((player.m_20096_() && player.m_20184_().f_82480_ <= 0.1)
                || player.m_20069_() || player.m_20077_()
                || player.m_150110_().f_35935_
                || player.m_21255_() || player.m_20159_()
                || ParachuteFlightEvents.isObstructed(player)) {
            // These are the same conditions under which the server closes the parachute.
            return;
        }

        // Uses the same fallSpeed as the server so both caps agree; crouch takes precedence over
        // jump.
        double maxFall = ParachuteFlightEvents.fallSpeed(player.m_6047_(), holdingJump);
        Vec3 delta = player.m_20184_();
        // Only downward motion faster than the cap is changed. Example: with a cap of -0.18, -0.5
        // becomes -0.18, while -0.1 or any upward motion is left as is.
        if (delta.f_82480_ < maxFall) {
            player.m_20334_(delta.f_82479_, maxFall, delta.f_82481_);
        }
        // Cleared on every capped tick, as the server does.
        player.f_19789_ = 0f;
    }

    @SubscribeEvent
    public static void onClientDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        // Cleared on logout so states cached from one connection don't carry over to the next.
        ClientParachuteState.clearAll();
    }
}
