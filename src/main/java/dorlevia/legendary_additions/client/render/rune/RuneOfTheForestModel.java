/*
 * Defines the rune's model as one box under the root, with no animation. The renderer supplies the
 * pose, and the model draws its tree as posed there. The render type factory passed to the super
 * constructor is what the model hands back for a texture.
 */
package dorlevia.legendary_additions.client.render.rune;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * A thin upright stone tablet. The renderer flips it (scale -1 on X and Y) and lifts it by 1.5,
 * so the box is built in model space with its base at Y 24.
 */
public class RuneOfTheForestModel extends Model {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("legendary_additions", "rune_of_the_forest"), "main");

    private final ModelPart root;

    public RuneOfTheForestModel(ModelPart root) {
        super(RenderType::m_110458_);
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The box spans X -6 to 6, Y -16 to 0 and Z -1 to 1 around a pivot at Y 24, so in model
        // space it stands from Y 8 down to its base at 24.
        mesh.m_171576_().m_171599_("rune", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-6.0F, -16.0F, -1.0F, 12.0F, 16.0F, 2.0F),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        // A 12 by 16 by 2 box unwraps to 28 by 18 texels, which fits inside the 32 by 32 texture.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
