/*
 * While the local player has the bell-of-sorrow effect, each call that draws a HUD heart is
 * stopped at its start. Only the container hearts are then drawn again, using the locked sprite,
 * so filled, half and blinking hearts disappear. The effect is checked on every heart call, so the
 * swap starts and stops on the same frame the effect appears or ends.
 */
package dorlevia.legendary_additions.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dorlevia.legendary_additions.registry.MobEffectRegistry;

/**
 * Replaces the player heart rendering with a locked-heart sprite while the bell-of-sorrow
 * effect is active: every heart draw is cancelled and only the container hearts are
 * re-drawn with the locked texture.
 */
@Mixin(Gui.class)
public class GuiHeartMixin {

    @Unique
    private static final ResourceLocation LEGENDARY_ADDITIONS$LOCKED_HEART = new ResourceLocation("legendary_additions", "textures/gui/locked_heart.png");

    /**
     * Used both as the drawn region and as the full texture size, so the sprite is drawn whole at
     * 9 by 9 pixels.
     */
    @Unique
    private static final int LEGENDARY_ADDITIONS$HEART_SIZE = 9;

    /**
     * Because of require = 0, the game still loads if renderHeart is not found; the lock then
     * simply never shows.
     */
    @Inject(method = "renderHeart", at = @At("HEAD"), cancellable = true, require = 0)
    private void legendary_additions$lockedHeart(GuiGraphics guiGraphics, Gui.HeartType heartType, int x, int y, int yOffset, boolean blinking, boolean halfHeart, CallbackInfo ci) {
        if (!legendary_additions$isLocked()) {
            return;
        }

        // The call is cancelled before the type check, so every heart type is suppressed, not only
        // the one drawn again below.
        ci.cancel();

        if (heartType != Gui.HeartType.CONTAINER) {
            return;
        }

        // Blending lets transparent pixels of the sprite show what is beneath. It is switched off
        // afterwards so later GUI draws get the render state they expect.
        RenderSystem.enableBlend();
        guiGraphics.m_280163_(LEGENDARY_ADDITIONS$LOCKED_HEART, x, y, 0.0F, 0.0F, LEGENDARY_ADDITIONS$HEART_SIZE,
                LEGENDARY_ADDITIONS$HEART_SIZE, LEGENDARY_ADDITIONS$HEART_SIZE,
                LEGENDARY_ADDITIONS$HEART_SIZE);
        RenderSystem.disableBlend();
    }

    @Unique
    private static boolean legendary_additions$isLocked() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        // A null client player, as before a world is joined, counts as not locked.
        return player != null && player.m_21023_(MobEffectRegistry.BELL_OF_SORROW.get());
    }
}
