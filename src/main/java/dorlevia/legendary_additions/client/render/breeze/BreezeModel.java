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
import net.minecraft.util.Mth;

import dorlevia.legendary_additions.entities.breeze.BreezeEntity;

/**
 * The breeze in three layers that share one part tree: the body (head and rods), the wind
 * funnel below it, and the glowing eyes. Each layer gives boxes only to the parts it draws; the
 * other parts keep their names with no boxes, so one class poses all three.
 */
public class BreezeModel extends HierarchicalModel<BreezeEntity> {
    public static final ModelLayerLocation BODY_LAYER = new ModelLayerLocation(new ResourceLocation("legendary_additions", "breeze"), "main");
    public static final ModelLayerLocation WIND_LAYER = new ModelLayerLocation(new ResourceLocation("legendary_additions", "breeze"), "wind");
    public static final ModelLayerLocation EYES_LAYER = new ModelLayerLocation(new ResourceLocation("legendary_additions", "breeze"), "eyes");

    /** Rod spin in radians per tick, when idle and while a shot is charged. */
    private static final float ROD_SPIN = 0.1F;
    private static final float ROD_SPIN_CHARGED = 0.4F;

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rods;
    private final ModelPart windBottom;
    private final ModelPart windMid;
    private final ModelPart windTop;

    public BreezeModel(ModelPart root) {
        this.root = root;
        ModelPart body = root.m_171324_("body");
        this.head = body.m_171324_("head");
        this.rods = body.m_171324_("rods");
        ModelPart wind = root.m_171324_("wind_body");
        this.windBottom = wind.m_171324_("wind_bottom");
        this.windMid = wind.m_171324_("wind_mid");
        this.windTop = wind.m_171324_("wind_top");
    }

    /** The shared tree; each layer fills in the boxes of its own parts. */
    private static MeshDefinition mesh(CubeListBuilder head, CubeListBuilder rods, CubeListBuilder eyes,
                                       CubeListBuilder bottom, CubeListBuilder mid, CubeListBuilder top) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        PartDefinition headPart = body.m_171599_("head", head, PartPose.m_171419_(0.0F, 4.0F, 0.0F));
        headPart.m_171599_("eyes", eyes, PartPose.f_171404_);
        body.m_171599_("rods", rods, PartPose.m_171419_(0.0F, 8.0F, 0.0F));
        PartDefinition wind = root.m_171599_("wind_body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        wind.m_171599_("wind_bottom", bottom, PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        wind.m_171599_("wind_mid", mid, PartPose.m_171419_(0.0F, 19.0F, 0.0F));
        wind.m_171599_("wind_top", top, PartPose.m_171419_(0.0F, 13.0F, 0.0F));
        return mesh;
    }

    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(mesh(
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                CubeListBuilder.m_171558_().m_171514_(0, 17)
                        .m_171481_(-6.0F, -3.0F, -1.0F, 2.0F, 8.0F, 2.0F)
                        .m_171481_(4.0F, -3.0F, -1.0F, 2.0F, 8.0F, 2.0F)
                        .m_171481_(-1.0F, -3.0F, 4.0F, 2.0F, 8.0F, 2.0F),
                CubeListBuilder.m_171558_(), CubeListBuilder.m_171558_(), CubeListBuilder.m_171558_(), CubeListBuilder.m_171558_()),
                32, 32);
    }

    public static LayerDefinition createWindLayer() {
        return LayerDefinition.m_171565_(mesh(
                CubeListBuilder.m_171558_(), CubeListBuilder.m_171558_(), CubeListBuilder.m_171558_(),
                CubeListBuilder.m_171558_().m_171514_(1, 83).m_171481_(-2.5F, -7.0F, -2.5F, 5.0F, 7.0F, 5.0F),
                CubeListBuilder.m_171558_().m_171514_(74, 28).m_171481_(-4.0F, -6.0F, -4.0F, 8.0F, 6.0F, 8.0F),
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-6.0F, -6.0F, -6.0F, 12.0F, 6.0F, 12.0F)),
                128, 128);
    }

    public static LayerDefinition createEyesLayer() {
        return LayerDefinition.m_171565_(mesh(
                CubeListBuilder.m_171558_(), CubeListBuilder.m_171558_(),
                CubeListBuilder.m_171558_().m_171514_(4, 24).m_171481_(-3.0F, -5.0F, -4.2F, 6.0F, 2.0F, 1.0F),
                CubeListBuilder.m_171558_(), CubeListBuilder.m_171558_(), CubeListBuilder.m_171558_()),
                32, 32);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    /**
     * Every angle is set outright from the entity's state, so nothing carries over between frames.
     * The head follows the look angles; the rods spin, faster while inhaling or shooting; the
     * funnel twists, and leans forward during a slide (backward when the slide ends) and during a
     * long jump.
     */
    @Override
    public void m_6973_(BreezeEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104204_ = netHeadYaw * 0.017453292F;
        this.head.f_104203_ = headPitch * 0.017453292F;

        boolean charged = entity.inhaleAnimationState.m_216984_() || entity.shootAnimationState.m_216984_();
        this.rods.f_104204_ = ageInTicks * (charged ? ROD_SPIN_CHARGED : ROD_SPIN);

        this.windTop.f_104204_ = ageInTicks * 0.25F;
        this.windMid.f_104204_ = -ageInTicks * 0.2F;
        this.windBottom.f_104204_ = ageInTicks * 0.15F;

        float lean = 0.0F;
        if (entity.slideAnimationState.m_216984_())
            lean = 0.3F;
        else if (entity.slideBackAnimationState.m_216984_())
            lean = -0.15F;
        if (entity.longJumpAnimationState.m_216984_())
            lean = 0.5F;
        float sway = entity.idleAnimationState.m_216984_() ? Mth.m_14031_(ageInTicks * 0.1F) * 0.05F : 0.0F;
        this.windTop.f_104203_ = lean + sway;
        this.windMid.f_104203_ = lean * 0.6F + sway;
        this.windBottom.f_104203_ = lean * 0.3F;
    }
}
