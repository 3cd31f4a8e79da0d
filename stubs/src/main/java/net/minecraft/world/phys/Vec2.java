/* Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.Vec2 (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.phys;

/** A rotation: x is the pitch, y the yaw. */
public class Vec2 {
    /** ZERO */
    public static final Vec2 f_82462_ = new Vec2(0.0F, 0.0F);
    /** x */
    public final float f_82470_;
    /** y */
    public final float f_82471_;

    public Vec2(float x, float y) {
        this.f_82470_ = x;
        this.f_82471_ = y;
    }
}
