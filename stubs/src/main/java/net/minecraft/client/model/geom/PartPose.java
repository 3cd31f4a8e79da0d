/* Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.PartPose (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.model.geom;

/** A part's offset and rotation (radians). */
public record PartPose(float f_171405_, float f_171406_, float f_171407_, float f_171408_, float f_171409_, float f_171410_) {
    /** ZERO */
    public static final PartPose f_171404_ = new PartPose(0, 0, 0, 0, 0, 0);

    /** offset */
    public static PartPose m_171419_(float x, float y, float z) {
        return new PartPose(x, y, z, 0, 0, 0);
    }
}
