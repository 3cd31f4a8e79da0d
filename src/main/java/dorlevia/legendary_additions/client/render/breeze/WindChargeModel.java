/*
 * Builds and spins the wind charge's model. createBodyLayer makes a bone with two children at its
 * origin: an outer shell named wind and an inner cube named wind_charge. The constructor finds
 * these parts by the same names, so renaming them on only one side breaks the lookup. The
 * animation sets only yaw, from the charge's age, with opposite signs for the core and the shell.
 */
package dorlevia.legendary_additions.client.render.breeze;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

import dorlevia.legendary_additions.entities.breeze.WindChargeEntity;

/**
 * A small core inside a larger shell; the two spin in opposite directions with the charge's age.
 */
public class WindChargeModel extends HierarchicalModel<WindChargeEntity> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("legendary_additions", "wind_charge"), "main");

    /** Spin in radians per tick, 16 degrees. */
    private static final float SPIN = 16.0F * 0.017453292F;

    private final ModelPart root;
    private final ModelPart wind;
    private final ModelPart core;

    public WindChargeModel(ModelPart root) {
        this.root = root;
        ModelPart bone = root.m_171324_("bone");
        this.wind = bone.m_171324_("wind");
        this.core = bone.m_171324_("wind_charge");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition bone = mesh.m_171576_().m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The shell is a flat 8 by 2 by 8 slab crossed with a 6 by 4 by 6 block, both centered on
        // the pivot.
        bone.m_171599_("wind", CubeListBuilder.m_171558_().m_171514_(15, 20).m_171481_(-4.0F, -1.0F, -4.0F, 8.0F, 2.0F, 8.0F)
                .m_171514_(0, 9).m_171481_(-3.0F, -2.0F, -3.0F, 6.0F, 4.0F, 6.0F), PartPose.f_171404_);
        bone.m_171599_("wind_charge", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F), PartPose.f_171404_);
        // The texture is 64 by 32, and the UV offsets above have to fall inside it.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_6973_(WindChargeEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Yaw grows without bound as age rises. At 10 ticks the core is at about 2.79 radians and
        // the shell at about -2.79.
        this.core.f_104204_ = ageInTicks * SPIN;
        this.wind.f_104204_ = -ageInTicks * SPIN;
    }
}
