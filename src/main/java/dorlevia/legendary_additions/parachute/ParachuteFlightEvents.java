package dorlevia.legendary_additions.parachute;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.registry.SoundRegistry;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ParachuteFlightEvents {

    /** Default terminal fall speed while gliding (blocks/tick). */
    public static final double MAX_FALL_SPEED = -0.18D;
    /** Fall speed factor while crouching. */
    public static final double CROUCH_FALL_MULTIPLIER = 1.5D;
    /** Fall speed factor while holding jump. */
    public static final double JUMP_FALL_MULTIPLIER = 0.5D;

    /** The terminal fall speed for the given vertical-control state. Crouch is a fast fall, jump a
     * slow fall. Shared by the server-side cap and the client-side cap. */
    public static double fallSpeed(boolean holdingCrouch, boolean holdingJump) {
        // Crouch -0.27 equals MAX_FALL_SPEED × CROUCH_FALL_MULTIPLIER (-0.18 × 1.5); jump -0.09
        // equals -0.18 × 0.5. These are literals, so edits to those constants must be copied here.
        if (holdingCrouch) return -0.27D;
        if (holdingJump) return -0.09D;
        return MAX_FALL_SPEED;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Server side only, once per tick in the END phase.
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        if (!ParachuteFlight.isActive(player)) return;

        // Landing (on ground or in liquid) or any cancelling condition closes the parachute.
        boolean touchdown = player.m_20096_() && player.m_20184_().f_82480_ <= 0.1;
        boolean collision = player.m_20069_() || player.m_20077_();
        boolean canceled = player.m_150110_().f_35935_
                || player.m_21255_() || player.m_20159_()
                || isObstructed(player);
        // stop also syncs, so every tracking client drops the canopy on the same tick.
        if (touchdown || collision || canceled) {
            ParachuteFlight.stop(player);
            // The landing sound plays only for ground or liquid contact; cancelled closes are
            // silent.
            if (touchdown || collision) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundRegistry.PARACHUTE_LAND.get(), SoundSource.PLAYERS, 1f, 1f);
            }
            return;
        }

        // Cap the downward fall speed server-side and cancel fall distance. Crouch takes precedence.
        double maxFall = fallSpeed(player.m_6047_(), ParachuteFlight.isHoldingJump(player));
        Vec3 delta = player.m_20184_();
        // Only downward motion faster than the cap is clamped; upward motion is never changed.
        if (delta.f_82480_ < maxFall) {
            player.m_20334_(delta.f_82479_, maxFall, delta.f_82481_);
        }
        player.f_19789_ = 0f;
    }

    /** Whether the player is climbing, caught in a block, or has a blocking block at feet or
     * head level. */
    public static boolean isObstructed(Player player) {
        // These flags are checked first so no block lookups happen when either is set.
        if (player.m_6147_() || player.f_146808_) return true;

        BlockPos feetPos = player.m_20183_();
        // The head position is built from the player's coordinates, while the feet use m_20183_.
        BlockPos headPos = BlockPos.m_274561_(player.m_20185_(), player.m_20188_(), player.m_20189_());

        return isBlocking(player.m_9236_().m_8055_(feetPos))
                || isBlocking(player.m_9236_().m_8055_(headPos)) ;
    }

    private static boolean isBlocking(BlockState state) {
        // Only these three blocks count as blocking; no other block stops the parachute here.
        return state.m_60713_(Blocks.f_50033_)
                || state.m_60713_(Blocks.f_50616_)
                || state.m_60713_(Blocks.f_152499_);
    }

    /** Never carry a deployed parachute across dimensions. */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // stop syncs, so clients drop the canopy when the dimension changes.
        if (event.getEntity() instanceof ServerPlayer player && ParachuteFlight.isActive(player)) {
            ParachuteFlight.stop(player);
        }
    }

    /** Clear the active flag on death. */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.isWasDeath() && event.getEntity() instanceof ServerPlayer player) {
            // The respawned player is not tracked yet, so the closed state goes to its own client;
            // watchers get it when they start tracking it.
            player.getPersistentData().m_128379_(ParachuteFlight.TAG_ACTIVE, false);
            ParachuteFlight.syncTo(player, player);
        }
    }

    /** Sync a freshly-joined player's state. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Sends to the joining player and anyone tracking them, so their cache matches the
            // stored flag.
            ParachuteFlight.sync(player);
        }
    }

    /** Send the target's parachute state to anyone who begins tracking them. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof ServerPlayer target && event.getEntity() instanceof ServerPlayer watcher) {
            // Sends the target's state only to the new watcher.
            ParachuteFlight.syncTo(target, watcher);
        }
    }

    /** Spawns boost particles beneath a player. */
    public static void spawnBoostParticles(ServerLevel level, ServerPlayer player) {
        // The 0.1 offset lifts the origin slightly above the player's base position.
        level.m_8767_(ParticleTypes.f_123777_,
                player.m_20185_(), player.m_20186_() + 0.1, player.m_20189_(),
                20, 0.4, 0.1, 0.4, 0.02);
    }
}
