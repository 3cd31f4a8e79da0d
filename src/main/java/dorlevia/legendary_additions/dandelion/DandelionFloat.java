package dorlevia.legendary_additions.dandelion;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.DandelionStatePacket;

/**
 * The persistent-data flag on the server player is the source of truth. Clients only mirror it
 * through DandelionStatePacket.
 */
public class DandelionFloat {

    /** Player persistent-data flag marking an active float. */
    public static final String TAG_ACTIVE = "legendary_dandelion_float";

    /** Upward velocity set when the float begins. */
    public static final double LAUNCH_VELOCITY = 3.45D;
    public static final double FALL_DIVISOR = 2.0D;
    /** Terminal fall speed while gliding (blocks/tick). */
    public static final double MAX_FALL_SPEED = -0.09D;
    /** Horizontal speed cap while gliding, so WASD lerp can't ramp the drift (blocks/tick). */
    public static final double MAX_HORIZONTAL_SPEED = 0.5D;
    /** Lerp factor blending WASD-pushed drift toward the input direction, per gliding tick. */
    public static final double CONTROL = 0.12D;
    /** Horizontal decay when no WASD is held. */
    public static final double IDLE_DECAY = 0.96D;
    /**
     * Descent multiplier while sneaking: hold shift to drop at 4x the base fall speed without
     * ending the glide. Horizontal drift is untouched.
     */
    public static final double DIVE_MULTIPLIER = 4.0D;

    public static boolean isActive(ServerPlayer player) {
        return player.getPersistentData().m_128471_(TAG_ACTIVE);
    }

    /**
     * Fall speed for the current state: the 4x dive while sneaking, else the normal float speed.
     * Sneaking only affects this vertical descent clamp.
     */
    public static double fallSpeed(LivingEntity player) {
        // While sneaking the floor is -0.09 * 4 = -0.36 blocks/tick.
        return player.m_6047_() ? MAX_FALL_SPEED * DIVE_MULTIPLIER : MAX_FALL_SPEED;
    }

    /**
     * Controlled glide: clamp the descent to {@link #fallSpeed} and steer horizontal drift toward the
     * live WASD input, decaying it when no input is held.
     */
    public static Vec3 steer(LivingEntity player, Vec3 delta) {
        // Math.max against a negative floor caps only downward speed. Upward motion, such as the
        // 3.45 launch, passes unchanged.
        double y = Math.max(delta.f_82480_, fallSpeed(player));
        float inZ = player.f_20902_;
        float inX = player.f_20900_;

        // With no input, horizontal speed shrinks 4% per tick: after 20 ticks about 0.44 of the
        // start (0.96^20).
        if (inZ == 0.0F && inX == 0.0F) {
            return new Vec3(delta.f_82479_ * IDLE_DECAY, y, delta.f_82481_ * IDLE_DECAY);
        }

        float yaw = player.m_146908_() * 0.017453292F;
        // Forward is (-sin, cos) of yaw and right is (cos, sin). Forward plus strafe gives a
        // diagonal that is normalized below, so it is no faster.
        double fwdX = -Mth.m_14031_(yaw), fwdZ = Mth.m_14089_(yaw);
        double rightX = Mth.m_14089_(yaw), rightZ = Mth.m_14031_(yaw);
        double wishX = fwdX * inZ + rightX * inX;
        double wishZ = fwdZ * inZ + rightZ * inX;
        double wishLen = Math.sqrt(wishX * wishX + wishZ * wishZ);
        // Guards the division below when the inputs cancel out.
        if (wishLen < 0.0001D) {
            return new Vec3(delta.f_82479_ * IDLE_DECAY, y, delta.f_82481_ * IDLE_DECAY);
        }
        // The wish vector always has length 0.5, whatever the input magnitude.
        wishX = wishX / wishLen * MAX_HORIZONTAL_SPEED;
        wishZ = wishZ / wishLen * MAX_HORIZONTAL_SPEED;
        // Each tick closes 12% of the gap to the wish. From rest, holding forward gives 0.06 after
        // one tick.
        return new Vec3(
                Mth.m_14139_(CONTROL, delta.f_82479_, wishX),
                y,
                Mth.m_14139_(CONTROL, delta.f_82481_, wishZ));
    }

    /**
     * Velocity clamp: caps the horizontal speed at {@link #MAX_HORIZONTAL_SPEED} and clamps the
     * descent to {@link #fallSpeed}.
     */
    public static Vec3 limit(LivingEntity player, Vec3 delta) {
        // Clamps without steering; the server applies it every tick, so velocity stays within both
        // caps whatever the client sent.
        double y = Math.max(delta.f_82480_, fallSpeed(player));

        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        // (0.6, 0.8) has horizontal speed 1.0 and scales by 0.5 to (0.3, 0.4), keeping its
        // direction.
        if (horizontal <= MAX_HORIZONTAL_SPEED) return new Vec3(delta.f_82479_, y, delta.f_82481_);
        double scale = MAX_HORIZONTAL_SPEED / horizontal;

        return new Vec3(delta.f_82479_ * scale, y, delta.f_82481_ * scale);
    }

    /**
     * Starts the float: sets the fixed upward velocity, resets fall distance, sets the flag and
     * syncs it.
     */
    public static void launch(ServerPlayer player) {
        Vec3 delta = player.m_20184_();
        // Keeps the horizontal motion and replaces the vertical with the launch velocity.
        player.m_20334_(delta.f_82479_, LAUNCH_VELOCITY, delta.f_82481_);
        player.f_19864_ = true;
        player.f_19789_ = 0F;
        // The flag is set before sync so the packet carries true.
        player.getPersistentData().m_128379_(TAG_ACTIVE, true);
        sync(player);
    }

    public static void stop(ServerPlayer player) {
        // Sends a packet even if the float was already inactive.
        player.getPersistentData().m_128379_(TAG_ACTIVE, false);
        sync(player);
    }

    /** Push the player's {@link #TAG_ACTIVE} state to themselves and everyone watching. */
    public static void sync(ServerPlayer player) {
        // Reaches the player and every client tracking them.
        NetworkHandler.INSTANCE.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new DandelionStatePacket(player.m_20148_(), isActive(player)));
    }

    /** Send {@code subject}'s float state to {@code receiver}. */
    public static void syncTo(ServerPlayer subject, ServerPlayer receiver) {
        NetworkHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> receiver),
                new DandelionStatePacket(subject.m_20148_(), isActive(subject)));
    }
}
