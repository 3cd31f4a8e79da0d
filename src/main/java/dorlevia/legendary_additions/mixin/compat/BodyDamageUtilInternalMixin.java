/*
 * Stops the body-damage healing paths from running for a player whose m_21023_ check for the
 * BELL_OF_SORROW effect passes. Each of the four HEAD injections calls the shared isBlocked test
 * and cancels the target before its body runs. The two consumable-healing overloads also call
 * notify first, so only item healing tells the player why nothing happened. Each injection has
 * require 0, so an overload missing from the target class is skipped without error.
 */
package dorlevia.legendary_additions.mixin.compat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dorlevia.legendary_additions.registry.MobEffectRegistry;
import dorlevia.legendarysurvivaloverhaul.api.bodydamage.BodyPartEnum;
import dorlevia.legendarysurvivaloverhaul.util.internal.BodyDamageUtilInternal;

@Mixin(value = BodyDamageUtilInternal.class, remap = false)
public class BodyDamageUtilInternalMixin {
    @Inject(
            method = "healBodyPart",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void legendary_additions$blockHealBodyPart(Player player, BodyPartEnum bodyPart, float healingValue, CallbackInfo ci) {
        if (legendary_additions$isBlocked(player)) {
            ci.cancel();
        }
    }

    @Inject(
            method = "applyHealingTimeBodyPart",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void legendary_additions$blockHealingTime(Player player, BodyPartEnum bodyPart, float healingValue, int healingTime, CallbackInfo ci) {
        if (legendary_additions$isBlocked(player)) {
            ci.cancel();
        }
    }

    /**
     * The full descriptor is needed because applyConsumableHealing is overloaded; this one takes a
     * ResourceLocation, and the next injection targets the ItemStack plus boolean variant.
     */
    @Inject(
            method = "applyConsumableHealing(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/resources/ResourceLocation;)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void legendary_additions$blockConsumableHealing(Player player, ResourceLocation itemId, CallbackInfo ci) {
        if (legendary_additions$isBlocked(player)) {
            legendary_additions$notify(player);
            ci.cancel();
        }
    }

    @Inject(
            method = "applyConsumableHealing(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;Z)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void legendary_additions$blockConsumableHealingLegacy(Player player, ItemStack itemStack, boolean itemAlreadyConsumed, CallbackInfo ci) {
        if (legendary_additions$isBlocked(player)) {
            legendary_additions$notify(player);
            ci.cancel();
        }
    }

    /**
     * A null player is never blocked, so every injection lets a null player reach the original
     * method.
     */
    private static boolean legendary_additions$isBlocked(Player player) {
        return player != null && player.m_21023_(MobEffectRegistry.BELL_OF_SORROW.get());
    }

    private static void legendary_additions$notify(Player player) {
        // When the level's f_46443_ flag is set, nothing is sent. This leaves the message to the
        // side where that flag is clear and avoids a second display.
        if (player.m_9236_().f_46443_) {
            return;
        }
        // The true argument goes to m_5661_ along with the DARK_PURPLE message built from the
        // bell_of_sorrow.no_healing key.
        player.m_5661_(
                Component.m_237115_("message.legendary_additions.bell_of_sorrow.no_healing")
                        .m_130940_(ChatFormatting.DARK_PURPLE),
                true
        );
    }
}
