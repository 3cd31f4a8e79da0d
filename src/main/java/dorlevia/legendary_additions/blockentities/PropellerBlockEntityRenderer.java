/*
 * Renders the propeller block entity through GeckoLib, loading its geometry and animation files by
 * the model name each entity reports and sharing one texture across all of them. It also changes
 * how the block is rotated and which render type is used.
 */
package dorlevia.legendary_additions.blockentities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class PropellerBlockEntityRenderer extends GeoBlockRenderer<PropellerBlockEntity> {
    public PropellerBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        // The GeckoLib model is an anonymous subclass, so the resource paths are resolved per
        // entity on each call.
        super(new GeoModel<PropellerBlockEntity>() {
            @Override
            public ResourceLocation getModelResource(PropellerBlockEntity animatable) {
                // For a model name "name" this yields legendary_additions:geo/block/name.geo.json,
                // and the animation path below follows the same pattern.
                return new ResourceLocation("legendary_additions", "geo/block/" + animatable.getModelName() + ".geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(PropellerBlockEntity animatable) {
                // The texture ignores the entity, so every model name shares one texture.
                return new ResourceLocation("legendary_additions", "textures/block/propeller.png");
            }

            @Override
            public ResourceLocation getAnimationResource(PropellerBlockEntity animatable) {
                return new ResourceLocation("legendary_additions", "animations/block/" + animatable.getModelName() + ".animation.json");
            }
        });
    }

    @Override
    public int m_142163_() {
        // This is a fixed 256 for every entity.
        return 256;
    }

    @Override
    protected void rotateBlock(Direction facing, PoseStack poseStack) {

        // Offsetting by +0.5 before the base rotation and by -0.5 after it moves the pivot up half
        // a unit while leaving no net offset.
        poseStack.m_85837_(0f, 0.5f, 0f);
        super.rotateBlock(facing, poseStack);
        poseStack.m_85837_(0f, -0.5f, 0f);

    }

    @Override
    public RenderType getRenderType(PropellerBlockEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The render type comes from the texture alone; the buffer source and partial tick are not
        // used.
        return RenderType.m_110452_(texture);
    }
}
