package dorlevia.legendary_additions.dandelion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.parachute.ParachuteFlightEvents;
import dorlevia.legendary_additions.registry.ParticleTypeRegistry;
import dorlevia.legendary_additions.sounds.DandelionWindSound;

/**
 * Client-side handling for the Dandelion float: steers the local player while gliding, starts the
 * wind sound, emits drift particles and hides the right arm.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class DandelionClientEvents {

    /** Whether the local player was float-gliding last tick, to detect the rising edge for the wind loop. */
    private static boolean wasFlying = false;

    // --- Trailing-feather drift tuning, measured from the player's position. ---
    /** Height of the emission point above the player's feet, so feathers appear above the head. */
    private static final double EMIT_HEIGHT = 3.225;
    /** Sideways offset along the body-left axis: negative moves the point to the player's right. */
    private static final double EMIT_SIDE = -0.275;
    // Particles spawned per tick while gliding.
    private static final int PARTICLES_PER_TICK = 2;
    /** Fraction of the player's velocity the puffs drift downwind at. */
    private static final double TRAIL_SPEED = 0.6;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase. onFlightEffectsTick uses the same phase, so steering and effects
        // read the flag at the same point in the tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        var player = mc.f_91074_;
        if (player == null || !ClientDandelionState.isActive(player)) return;

        // Same exit conditions as the server tick in DandelionFloatEvents, so the client stops
        // steering in exactly the cases where the server will clear the flag.
        if ((player.m_20096_() && player.m_20184_().f_82480_ <= 0.1) || player.m_20069_() || player.m_20077_()
                || player.m_150110_().f_35935_ || player.m_21255_() || player.m_20159_()
                || ParachuteFlightEvents.isObstructed(player)) return;

        // The local player's velocity is steered here; the server side only clamps it with limit.
        player.m_20256_(DandelionFloat.steer(player, player.m_20184_()));
        // Resetting fall distance every gliding tick means touching down after a glide deals no
        // fall damage.
        player.f_19789_ = 0;
    }

    @SubscribeEvent
    public static void onFlightEffectsTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        var player = mc.f_91074_;
        // This follows only the synced flag, not the exit checks above, so sound and particles can
        // continue on ticks where steering is skipped, until the server clears the flag.
        boolean flying = player != null && ClientDandelionState.isActive(player);

        // Rising edge: the moment the glide starts, start the wind sound.
        if (flying && !wasFlying) {
            // Starts only on the rising edge: one sound instance per glide, not one per tick.
            mc.m_91106_().m_120367_(new DandelionWindSound());
        }

        // No particles while the game is paused or before a level exists.
        if (flying && mc.f_91073_ != null && !mc.m_91104_()) {
            emitDrift(player);
        }
        // Updated even with no player, so the next glide after a rejoin is seen as a fresh edge.
        wasFlying = flying;
    }

    /** Spawns drift particles around the emission point, drifting opposite to the player's motion
     *  with a small jitter. */
    private static void emitDrift(LocalPlayer player) {
        Vec3 vel = player.m_20184_();
        // Body-left axis relative to facing.
        float yawRad = player.m_146908_() * 0.017453292F;
        // yawRad is yaw in degrees times pi/180. At yaw 0 the left axis is (1, 0), so EMIT_SIDE
        // -0.275 shifts the point 0.275 toward -X.
        double leftX = Math.cos(yawRad), leftZ = Math.sin(yawRad);
        // Spawn around the emission point with a small jitter.
        double ox = player.m_20185_() + leftX * EMIT_SIDE;
        double oy = player.m_20186_() + EMIT_HEIGHT;
        double oz = player.m_20189_() + leftZ * EMIT_SIDE;
        for (int i = 0; i < PARTICLES_PER_TICK; i++) {
            // Jitter spans +-0.2 horizontally and +-0.15 vertically around the emission point.
            double jitterX = (player.m_217043_().m_188500_() - 0.5) * 0.4;
            double jitterY = (player.m_217043_().m_188500_() - 0.5) * 0.3;
            double jitterZ = (player.m_217043_().m_188500_() - 0.5) * 0.4;
            // Moving +0.5 on X makes puffs drift -0.3 on X, plus up to +-0.01 noise. Falling at
            // -0.09 gives vy = 0.018 + 0.01 = 0.028, a slight rise.
            double vx = -vel.f_82479_ * TRAIL_SPEED + (player.m_217043_().m_188500_() - 0.5) * 0.02;
            double vy = -vel.f_82480_ * 0.2 + 0.01;
            double vz = -vel.f_82481_ * TRAIL_SPEED + (player.m_217043_().m_188500_() - 0.5) * 0.02;
            player.m_9236_().m_7106_(
                    ParticleTypeRegistry.DANDELION_DRIFT.get(),
                    ox + jitterX, oy + jitterY, oz + jitterZ, vx, vy, vz);
        }
    }

    /**
     * Hide the right arm while gliding.
     */
    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        // Only the right arm is cancelled; the left arm still renders.
        if (event.getArm() != HumanoidArm.RIGHT) return;
        if (!ClientDandelionState.isActive(event.getPlayer())) return;
        event.setCanceled(true);
    }

    /**
     * Hide the first-person hand on the right side while gliding.
     */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        var player = mc.f_91074_;
        if (player == null || !ClientDandelionState.isActive(player)) return;

        // The main hand maps to the player's main arm and the off hand to the opposite arm. For a
        // left-handed player, the off hand is therefore the one hidden.
        HumanoidArm arm = event.getHand() == InteractionHand.MAIN_HAND
                ? player.m_5737_()
                : player.m_5737_().m_20828_();
        if (arm == HumanoidArm.RIGHT) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onClientDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientDandelionState.clearAll();
        // Clears every mirrored float state and the edge flag, so the next server starts with no
        // stale glides.
        wasFlying = false;
    }
}
