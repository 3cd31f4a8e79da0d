/*
 * GeckoLib renderer for ChimneyBlockEntity. An anonymous GeoModel names the chimney's geometry,
 * texture and animation files in the legendary_additions namespace. rotateBlock turns the model to
 * the facing it is given. getRenderType builds a render type from the texture for every chimney.
 */
package dorlevia.legendary_additions.blockentities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Custom GeoBlockRenderer that rotates the chimney model to point in the
 * FACING direction.
 */
public class ChimneyBlockEntityRenderer extends GeoBlockRenderer<ChimneyBlockEntity> {

    public ChimneyBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        super(new GeoModel<ChimneyBlockEntity>() {
            @Override
            public ResourceLocation getModelResource(ChimneyBlockEntity animatable) {
                return new ResourceLocation("legendary_additions", "geo/block/chimney.geo.json");
            }
            @Override
            public ResourceLocation getTextureResource(ChimneyBlockEntity animatable) {
                return new ResourceLocation("legendary_additions", "textures/block/chimney.png");
            }
            @Override
            public ResourceLocation getAnimationResource(ChimneyBlockEntity animatable) {
                return new ResourceLocation("legendary_additions", "animations/block/chimney.animation.json");
            }
        });
    }

    /**
     * Rotate around (0, 0.5, 0) in model space.
     * We translate to that pivot, rotate, then translate back.
     */
    @Override
    protected void rotateBlock(Direction facing, PoseStack poseStack) {
        // The translate up by 0.5 and the one back down after the switch make the rotation turn
        // about half a block up. Without the pair, the model would pivot about its base and end up
        // offset.
        poseStack.m_85837_(0.0, 0.5, 0.0);
        // There is no UP case, so an upward facing keeps the model's own orientation. DOWN flips
        // 180 degrees, and NORTH/SOUTH tilt ±90 about the same axis. EAST/WEST tilt ±90 about a
        // different axis.
        switch (facing) {
            case DOWN  -> poseStack.m_252781_(Axis.f_252529_.m_252977_(180));
            case NORTH -> poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
            case SOUTH -> poseStack.m_252781_(Axis.f_252529_.m_252977_(90));
            case EAST  -> poseStack.m_252781_(Axis.f_252403_.m_252977_(-90));
            case WEST  -> poseStack.m_252781_(Axis.f_252403_.m_252977_(90));
        }
        poseStack.m_85837_(0.0, -0.5, 0.0);
    }

    @Override
    public RenderType getRenderType(ChimneyBlockEntity animatable,
                                    ResourceLocation texture,
                                    @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The result depends only on the texture. The animatable, buffer source and partial tick
        // do not affect it.
        return RenderType.m_110452_(texture);
    }
}
