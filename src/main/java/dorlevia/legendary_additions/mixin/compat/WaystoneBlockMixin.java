/*
 * Runs at the start of each waystone block activation to apply a pearl requirement. When the
 * requirement is off, or the player has the FREE_WAYSTONES ability, it syncs FREE_COUNT and clears
 * any pending source. Otherwise it reads the pearl count at the waystone's base position and syncs
 * it. With no pearls, activation is cancelled with a message. With pearls left, the base is
 * recorded as the player's pending source and the original handling continues.
 */
package dorlevia.legendary_additions.mixin.compat;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityIds;
import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityQuery;
import dorlevia.legendary_additions.integration.waystones.WaystonePearls;

@Mixin(targets = "net.blay09.mods.waystones.block.WaystoneBlock", remap = false)
public class WaystoneBlockMixin {

    @Inject(method = "handleActivation", at = @At("HEAD"), cancellable = true, require = 0)
    private void legendary_additions$requirePearls(Level level, BlockPos pos, Player player, @Coerce Object blockEntity,
                                                   @Coerce Object waystone, CallbackInfoReturnable<InteractionResult> cir) {
        // Only server players on a level without f_46443_ set are checked; all other activations
        // pass through unchanged.
        if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) return;

        // Counts are keyed by the base position from basePos, not the clicked block, so every
        // block of one waystone shares a count.
        BlockPos base = WaystonePearls.basePos(level, pos);

        if (!Config.Baked.waystonePearlsRequired
                || AbilityQuery.has(serverPlayer, AbilityIds.FREE_WAYSTONES)) {
            WaystonePearls.clearPendingSource(serverPlayer);
            WaystonePearls.sync(serverPlayer, WaystonePearls.FREE_COUNT);
            return;
        }

        int count = WaystonePearls.getCount(level, base);
        WaystonePearls.sync(serverPlayer, count);
        // A zero or negative count returns SUCCESS, which cancels the rest of handleActivation.
        // The pending source is left unset.
        if (count <= 0) {
            serverPlayer.m_5661_(Component.m_237115_("chat.legendary_additions.waystone_no_pearls"), true);
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        }

        // Set only when pearls are available; the free path above clears it instead.
        WaystonePearls.setPendingSource(serverPlayer, base);
    }
}
