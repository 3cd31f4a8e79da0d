/*
 * Each player's marker slides linearly from the previous sync's direction and distance to the
 * latest over DURATION_MS. A new sync restarts the slide from wherever the marker currently is, so
 * it never jumps.
 */
package dorlevia.legendary_additions.playerlocator.client;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;

import dorlevia.legendary_additions.playerlocator.PlayerLocatorMarker;

/**
 * Per-player client state: linearly interpolates from the previous sync's
 * direction/distance to the latest over {@link #DURATION_MS}, so an indicator
 * moves smoothly between server updates.
 */
public class SmoothedMarker {

    public final UUID uuid;
    public final int color;
    /**
     * The from fields hold where the current slide started and the to fields hold its target.
     */
    private Vec3 fromDirection;
    private float fromDistance;
    private Vec3 toDirection;
    private float toDistance;
    private long startTimeMs;

    public static final long DURATION_MS = 500;

    public SmoothedMarker(PlayerLocatorMarker initial, long nowMs) {
        this.uuid = initial.uuid;
        this.color = initial.color;
        this.fromDirection = initial.direction;
        this.fromDistance = initial.distance;
        this.toDirection = initial.direction;
        this.toDistance = initial.distance;
        this.startTimeMs = nowMs;
    }

    public void update(PlayerLocatorMarker incoming, long nowMs) {
        // Read the current position before overwriting the fields, so a sync arriving mid-slide
        // (say at 250 ms, halfway) continues from the drawn spot.
        Vec3 currentDir = currentDirection(nowMs);
        float currentDist = currentDistance(nowMs);
        fromDirection = currentDir;
        fromDistance = currentDist;
        toDirection = incoming.direction;
        toDistance = incoming.distance;
        startTimeMs = nowMs;
    }

    public Vec3 currentDirection(long nowMs) {
        float t = progress(nowMs);
        Vec3 lerped = new Vec3(
                fromDirection.f_82479_ + (toDirection.f_82479_ - fromDirection.f_82479_) * t,
                fromDirection.f_82480_ + (toDirection.f_82480_ - fromDirection.f_82480_) * t,
                fromDirection.f_82481_ + (toDirection.f_82481_ - fromDirection.f_82481_) * t);
        // Blending two unit vectors gives one shorter than 1, so it is renormalized; opposite
        // directions can cancel to near zero at t = 0.5, which falls back to toDirection.
        return lerped.m_82556_() > 1e-9 ? lerped.m_82541_() : toDirection;
    }

    public float currentDistance(long nowMs) {
        float t = progress(nowMs);
        return fromDistance + (toDistance - fromDistance) * t;
    }

    private float progress(long nowMs) {
        long elapsed = nowMs - startTimeMs;
        // Clamped to 0..1: 250 ms elapsed gives 0.5, and a clock that moved backwards gives 0.
        if (elapsed >= DURATION_MS) return 1f;
        if (elapsed <= 0) return 0f;
        return (float) elapsed / DURATION_MS;
    }
}
