/*
 * Renders AbstractGeoEntity subclasses through GeckoLib with a fixed uniform scale, optional
 * translucency and an optional glowmask layer. Constructors pick the model: the name-only ones
 * build a TrackingGeoModel with scale 0.85, one takes a ready GeoModel and one builds a
 * TexturedGeoModel from a separate texture. preRender applies the scale and getRenderType honours
 * the translucent flag set at construction.
 */
package dorlevia.legendary_additions.entities.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import dorlevia.legendary_additions.entities.AbstractGeoEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GeoStaticEntityRenderer<T extends AbstractGeoEntity> extends GeoEntityRenderer<T> {

    private static final float DEFAULT_SCALE = 0.85f;

    private final float scale;
    private final boolean translucent;

    public GeoStaticEntityRenderer(EntityRendererProvider.Context context, ResourceLocation name) {
        this(context, name, false, false, DEFAULT_SCALE);
    }

    public GeoStaticEntityRenderer(EntityRendererProvider.Context context, ResourceLocation name,
                                   boolean translucent, boolean glow) {
        this(context, name, translucent, glow, DEFAULT_SCALE);
    }

    /**
     * This and the texture constructor always set translucent to false and never add a glowmask
     * layer.
     */
    public GeoStaticEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model, float scale) {
        super(context, model);
        this.translucent = false;
        this.scale = scale;
    }

    public GeoStaticEntityRenderer(EntityRendererProvider.Context context, ResourceLocation name,
                                   ResourceLocation texture, float scale) {
        super(context, new TexturedGeoModel<>(name, texture));
        this.translucent = false;
        this.scale = scale;
    }

    /**
     * The only constructor that uses translucent and glow; the two name-only overloads delegate
     * here.
     */
    public GeoStaticEntityRenderer(EntityRendererProvider.Context context, ResourceLocation name,
                                   boolean translucent, boolean glow, float scale) {
        super(context, new TrackingGeoModel<>(name));
        this.translucent = translucent;
        this.scale = scale;

        // The glowmask location takes name.m_135827_() as namespace and
        // textures/entity/<m_135815_()>_glowmask.png as path, so a name whose m_135815_() is
        // builder needs builder_glowmask.png.
        if (glow)
            this.addRenderLayer(new GlowmaskGeoLayer<>(this, new ResourceLocation(
                    name.m_135827_(), "textures/entity/" + name.m_135815_() + "_glowmask.png")));
    }

    public float getScale() {
        return this.scale;
    }

    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                packedOverlay, red, green, blue, alpha);

        // Scaling is skipped for re-renders and runs after super.preRender, so it stacks on the
        // transform the base class set.
        if (!isReRender)
            poseStack.m_85841_(this.scale, this.scale, this.scale);
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The texture argument is ignored in this branch; the type is built from
        // m_5478_(animatable).
        if (this.translucent)
            return RenderType.m_110473_(this.m_5478_(animatable));

        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }
}
