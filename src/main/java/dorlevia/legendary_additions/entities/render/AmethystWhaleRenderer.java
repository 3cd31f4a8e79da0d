package dorlevia.legendary_additions.entities.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.entities.AmethystWhaleEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;

/**
 * Draws the whale at full size and hands the drawn position of its "seat" bone back to the
 * entity, so riders sit where the animated model puts the seat.
 */
public class AmethystWhaleRenderer extends GeoStaticEntityRenderer<AmethystWhaleEntity> {
    private static final String SEAT_BONE = "seat";

    public AmethystWhaleRenderer(EntityRendererProvider.Context context) {
        super(context, new ResourceLocation(LegendaryAdditions.MOD_ID, "amethyst_whale"), false, false, 1.0f);
    }

    @Override
    public void preRender(PoseStack poseStack, AmethystWhaleEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                packedOverlay, red, green, blue, alpha);

        // The bone's world position is only recorded while it is tracked.
        if (!isReRender)
            model.getBone(SEAT_BONE).ifPresent(seat -> seat.setTrackingMatrices(true));
    }

    @Override
    public void postRender(PoseStack poseStack, AmethystWhaleEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                           VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                           float red, float green, float blue, float alpha) {
        super.postRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                packedOverlay, red, green, blue, alpha);

        if (isReRender)
            return;

        // The offset is relative to the whale's position; a model without the bone leaves the
        // computed seat in use.
        model.getBone(SEAT_BONE).ifPresent(seat -> {
            Vector3d world = seat.getWorldPosition();
            animatable.setClientSeatOffset(new Vec3(world.x - animatable.m_20185_(),
                    world.y - animatable.m_20186_(), world.z - animatable.m_20189_()));
        });
    }
}
