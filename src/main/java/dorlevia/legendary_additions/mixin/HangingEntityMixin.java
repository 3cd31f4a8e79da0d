package dorlevia.legendary_additions.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dorlevia.legendary_additions.events.AirshipDimensionEvents;

/**
 * Keeps hanging entities attached in the airship dimension.
 *
 * Two parts:
 * <ul>
 *   <li>{@code survives()} — forced to true for any hanging entity in the airship
 *       dimension, so the missing supporting block does not discard it.</li>
 *   <li>{@code setPos} — for paintings facing a horizontal direction in the airship
 *       dimension, the attachment block pos {@code f_31698_} is recomputed from the given
 *       position, offset back onto the wall and by half the painting size, and the bounding
 *       box is then recalculated.</li>
 * </ul>
 */
@Mixin(HangingEntity.class)
public abstract class HangingEntityMixin {

    @Shadow protected BlockPos f_31698_;
    @Shadow protected net.minecraft.core.Direction f_31699_;
    @Shadow protected abstract int m_7076_();
    @Shadow protected abstract int m_7068_();
    @Shadow protected abstract void m_7087_();

    /**
     * This applies to every hanging entity in the airship dimension, not just paintings.
     */
    @Inject(method = "survives()Z", at = @At("HEAD"), cancellable = true)
    private void legendary_additions$airshipSurvives(CallbackInfoReturnable<Boolean> cir) {
        if (legendary_additions$inAirship()) {
            // Ships sit in the airship dimension without the blocks vanilla expects behind
            // a hanging entity, so the support check is bypassed there.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "setPos(DDD)V", at = @At("HEAD"), cancellable = true)
    private void legendary_additions$anchorFromRenderPos(double x, double y, double z, CallbackInfo ci) {
        if (!legendary_additions$inAirship()) {
            return;
        }

        var direction = this.f_31699_;

        // Null or non-horizontal facings fall through to vanilla setPos unchanged.
        if (direction == null || !direction.m_122434_().m_122479_()) {
            return;
        }

        // Hanging entities other than paintings keep vanilla positioning even in the airship
        // dimension.
        if (!(((Object) this) instanceof Painting)) return;
        // For a 32-wide painting this is 0.5; for a 16-wide painting it is 0.0.
        double widthOffset = legendary_additions$offs(this.m_7076_());
        Direction horizontal = direction.m_122428_();
        // Worked example: x = 10.0, facing step X = 1, widthOffset 0.5 and side step X = 0 give
        // anchorX 10.46875.
        double anchorX = x + direction.m_122429_() * 0.46875D - widthOffset * horizontal.m_122429_();
        double anchorY = y - legendary_additions$offs(this.m_7068_());
        double anchorZ = z + direction.m_122431_() * 0.46875D - widthOffset * horizontal.m_122431_();
        this.f_31698_ = BlockPos.m_274561_(anchorX, anchorY, anchorZ);

        // This runs only after the new anchor is stored. The cancel below skips the vanilla setPos
        // body entirely.
        this.m_7087_();
        ((HangingEntity) (Object) this).f_19812_ = true;
        ci.cancel();
    }

    @Unique
    private boolean legendary_additions$inAirship() {
        HangingEntity self = (HangingEntity) (Object) this;
        Level level = self.m_9236_();

        // A null level counts as outside the airship, so vanilla behaviour applies.
        return level != null && level.m_46472_().equals(AirshipDimensionEvents.AIRSHIP);
    }

    @Unique
    private static double legendary_additions$offs(int size) {
        // Any multiple of 32 gives 0.5, including a size of 0.
        return size % 32 == 0 ? 0.5D : 0.0D;
    }
}
