/*
 * Replaces heart drawing in Overflowing Bars' HealthBarRenderer while the local player passes the
 * m_21023_ check for BELL_OF_SORROW. In that case every renderHeart call is cancelled. Only calls
 * whose heart type is an enum constant named CONTAINER then draw the 9 by 9 locked_heart texture,
 * so every other heart type draws nothing. The heart type is taken as Object through @Coerce and
 * matched by enum name rather than by a compile-time reference.
 */
package dorlevia.legendary_additions.mixin.compat;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dorlevia.legendary_additions.registry.MobEffectRegistry;

@Mixin(targets = "fuzs.overflowingbars.client.handler.HealthBarRenderer", remap = false)
public class HealthBarRendererMixin {
    private static final ResourceLocation LOCKED_HEART = new ResourceLocation("legendary_additions", "textures/gui/locked_heart.png");
    private static final String CONTAINER = "CONTAINER";
    private static final int HEART_SIZE = 9;

    @Inject(
            method = "renderHeart",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void legendary_additions$lockedHeart(GuiGraphics guiGraphics, @Coerce Object heartType,
                                                 int x, int y, boolean hardcore, boolean blinking,
                                                 boolean halfHeart, CallbackInfo ci) {
        // With no local player, isLocked is false and the original renderer runs unchanged.
        if (!legendary_additions$isLocked()) {
            return;
        }
        // Cancellation comes before the type check, so non-container hearts are suppressed rather
        // than drawn normally.
        ci.cancel();

        // A heartType that is not an enum, or an enum whose name is not exactly CONTAINER, returns
        // with nothing drawn.
        if (!(heartType instanceof Enum<?> type) || !CONTAINER.equals(type.name())) {
            return;
        }

        // Blending is switched on only around this one draw and turned off again afterwards, so
        // drawing that follows runs with blending disabled.
        RenderSystem.enableBlend();
        guiGraphics.m_280163_(LOCKED_HEART, x, y, 0.0F, 0.0F, HEART_SIZE, HEART_SIZE, HEART_SIZE, HEART_SIZE);
        RenderSystem.disableBlend();
    }

    private static boolean legendary_additions$isLocked() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null && player.m_21023_(MobEffectRegistry.BELL_OF_SORROW.get());
    }
}
