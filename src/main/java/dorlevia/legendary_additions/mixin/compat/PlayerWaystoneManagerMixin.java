/*
 * Charges pearls before a Waystones teleport by intercepting
 * PlayerWaystoneManager.tryTeleportToWaystone at HEAD. For server players with a pending source
 * position from WaystonePearls, consume is attempted at that position. On failure, the player gets
 * a message and the teleport is cut short. On success, syncFor runs and the original method
 * continues. Entities that are not server players, and players without a pending source, pass
 * through untouched.
 */
package dorlevia.legendary_additions.mixin.compat;

import com.mojang.datafixers.util.Either;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dorlevia.legendary_additions.integration.waystones.WaystonePearls;

@Mixin(targets = "net.blay09.mods.waystones.core.PlayerWaystoneManager", remap = false)
public class PlayerWaystoneManagerMixin {
    @Inject(
            method = "tryTeleportToWaystone",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private static void legendary_additions$consumePearl(Entity entity, @Coerce Object waystone, @Coerce Object warpMode, @Coerce Object fromWaystone, CallbackInfoReturnable<Either<?, ?>> cir) {
        if (!(entity instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // takePendingSource is called before any check on the pearls, so it runs even when the
        // consume below fails.
        BlockPos source = WaystonePearls.takePendingSource(serverPlayer);
        if (source == null) {
            return;
        }

        if (!WaystonePearls.consume(serverPlayer.m_9236_(), source)) {
            serverPlayer.m_5661_(Component.m_237115_("chat.legendary_additions.waystone_no_pearls"), true);
            // Setting a return value on this cancellable callback ends the call with a Left
            // holding an empty list in place of the original result, so no teleport code runs.
            cir.setReturnValue(Either.left(Collections.emptyList()));
            return;
        }

        // syncFor runs only after a successful consume, with the same level and source position
        // that consume used.
        WaystonePearls.syncFor(serverPlayer, serverPlayer.m_9236_(), source);
    }
}
