/* Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.builders.MeshDefinition (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

/** A model's part tree, from its root. */
public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(CubeListBuilder.m_171558_(), PartPose.f_171404_);

    /** getRoot */
    public PartDefinition m_171576_() {
        return root;
    }
}
