/* Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.ModelPart (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.model.geom;

/** A model part's pose (offset and rotation) and its named children; drawing does nothing. */
public final class ModelPart {
    private final java.util.Map<String, ModelPart> children;

    public ModelPart() {
        this(java.util.Map.of());
    }

    public ModelPart(java.util.Map<String, ModelPart> children) {
        this.children = children;
    }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** loadPose */
    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_();
        f_104201_ = pose.f_171406_();
        f_104202_ = pose.f_171407_();
        f_104203_ = pose.f_171408_();
        f_104204_ = pose.f_171409_();
        f_104205_ = pose.f_171410_();
    }

    /** render: drawing does nothing in the stand-in. */
    public void m_104306_(com.mojang.blaze3d.vertex.PoseStack poseStack, com.mojang.blaze3d.vertex.VertexConsumer buffer, int packedLight,
            int packedOverlay, float red, float green, float blue, float alpha) {
    }

    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;

    /** copyFrom: takes the other part's pose. */
    public void m_104315_(ModelPart other) {
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
    }
}
