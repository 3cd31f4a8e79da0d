/*
 * Draws the balloon parachute item with GeckoLib, using fixed model and animation files and a
 * texture picked by the item's color. The render override chooses a path by display context. In
 * GUI slots it loads a separate baked model named after the color with a _gui suffix and draws it
 * with the vanilla item renderer. In first- and third-person hands it draws nothing when the
 * stack's tag holds a true "deployed" flag. Every other case goes to the superclass's GeckoLib
 * render.
 */
package dorlevia.legendary_additions.client.render;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import dorlevia.legendary_additions.items.BalloonParachuteItem;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class BalloonParachuteItemRenderer extends GeoItemRenderer<BalloonParachuteItem> {
    public BalloonParachuteItemRenderer() {
        super(new GeoModel<BalloonParachuteItem>() {
            @Override
            public ResourceLocation getModelResource(BalloonParachuteItem animatable) {
                return new ResourceLocation("legendary_additions", "geo/item/balloon_parachute.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(BalloonParachuteItem animatable) {
                // The color's string form is joined into the file name, so each color needs its
                // own texture file, while all colors share one model and one animation file.
                return new ResourceLocation("legendary_additions", "textures/item/balloon_parachute_" + animatable.getColor().m_41065_() + ".png");
            }

            @Override
            public ResourceLocation getAnimationResource(BalloonParachuteItem animatable) {
                return new ResourceLocation("legendary_additions", "animations/item/balloon_parachute.animation.json");
            }
        });
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (transformType == ItemDisplayContext.GUI) {
            // The cast expects this renderer to be attached only to BalloonParachuteItem stacks;
            // any other item reaching here throws ClassCastException.
            BalloonParachuteItem item = (BalloonParachuteItem) stack.m_41720_();
            // The same color string builds the GUI model name; a color string C resolves to
            // item/balloon_parachute_C_gui in the legendary_additions namespace.
            BakedModel model = Minecraft.m_91087_().m_91304_().getModel(new ResourceLocation("legendary_additions", "item/balloon_parachute_" + item.getColor().m_41065_() + "_gui"));

            poseStack.m_85836_();
            // Shifts by half a unit on every axis before the baked model is drawn; the matching
            // calls before and at the end of this branch keep the shift from leaking into later
            // rendering.
            poseStack.m_252880_(0.5F, 0.5F, 0.5F);

            Lighting.m_84930_();
            Minecraft.m_91087_().m_91291_().m_115143_(stack, transformType, false, poseStack, bufferSource, packedLight, packedOverlay, model);
            // This call sits between the two Lighting calls so it runs under the lighting set
            // above. Other buffer source types skip it.
            if (bufferSource instanceof MultiBufferSource.BufferSource batchSource)
                batchSource.m_109911_();
            Lighting.m_84931_();

            poseStack.m_85849_();
        } else if ((transformType == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || transformType == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || transformType == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                || transformType == ItemDisplayContext.THIRD_PERSON_LEFT_HAND)
                && stack.m_41782_() && stack.m_41783_().m_128471_("deployed")) {
            // Render nothing in hand while the balloon is deployed
            return;
        } else {
            // Hand contexts whose stack has no tag, or whose deployed flag is false, also fall
            // through to here.
            super.m_108829_(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
        }
    }
}
