/*
 * Swaps the legendary survival overhaul health GUI hearts for a locked-heart icon while the local
 * player passes the m_21023_ check for BELL_OF_SORROW. Every renderHeart call is cancelled in that
 * state. CONTAINER and BROKEN heart types then get the 9 by 9 locked_heart texture at the given x
 * and y, while all other types draw nothing. Without a local player, or without the effect, the
 * original method runs.
 */
package dorlevia.legendary_additions.mixin.compat;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dorlevia.legendary_additions.registry.MobEffectRegistry;
import dorlevia.legendarysurvivaloverhaul.client.render.RenderHealthGui;

@Mixin(value = RenderHealthGui.class, remap = false)
public class RenderHealthGuiMixin {
    private static final ResourceLocation LOCKED_HEART = new ResourceLocation("legendary_additions", "textures/gui/locked_heart.png");
    private static final int HEART_SIZE = 9;

    @Inject(
            method = "renderHeart",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private static void legendary_additions$lockedHeart(GuiGraphics guiGraphics, RenderHealthGui.HeartType heartType,
                                                        int x, int y, int yOffset, boolean halfHeart,
                                                        CallbackInfo ci) {
        if (!legendary_additions$isLocked()) {
            return;
        }
        // Cancelling before the type test means fill-type hearts vanish entirely instead of being
        // drawn over the locked icon.
        ci.cancel();

        // BROKEN is accepted alongside CONTAINER, so those hearts also show the locked icon. The
        // yOffset argument is not applied; the icon is drawn at y.
        if (heartType != RenderHealthGui.HeartType.CONTAINER && heartType != RenderHealthGui.HeartType.BROKEN) {
            return;
        }

        // Blending is enabled only for this draw and disabled right after it, matching the
        // Overflowing Bars version.
        RenderSystem.enableBlend();
        guiGraphics.m_280163_(LOCKED_HEART, x, y, 0.0F, 0.0F, HEART_SIZE, HEART_SIZE, HEART_SIZE, HEART_SIZE);
        RenderSystem.disableBlend();
    }

    private static boolean legendary_additions$isLocked() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null && player.m_21023_(MobEffectRegistry.BELL_OF_SORROW.get());
    }
}
