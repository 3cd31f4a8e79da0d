/*
 * Sets the player model's limb rotations after vanilla posing, applying at most one of three poses
 * in priority order: wall cling, then dandelion, then parachute. Cling strength comes from
 * WallJumpCompat and only the local player ever gets it. The dandelion and parachute poses are
 * fixed angles, chosen by the client state classes for any player. Each branch ends by copying the
 * posed parts onto their outer layers so the skin overlay moves with them.
 */
package dorlevia.legendary_additions.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dorlevia.legendary_additions.dandelion.ClientDandelionState;
import dorlevia.legendary_additions.integration.WallJumpCompat;
import dorlevia.legendary_additions.parachute.ClientParachuteState;

@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin<T extends LivingEntity> {

    /**
     * Rotation targets are in radians. The left-side z targets reuse these constants with the sign
     * flipped.
     */
    @Unique
    private static final float CLING_ARM_X = -2.4F;
    @Unique
    private static final float CLING_ARM_Z = 0.22F;
    @Unique
    private static final float CLING_LEG_X = 0.45F;
    @Unique
    private static final float CLING_LEG_Z = 0.12F;
    @Unique
    private static final float CLING_HEAD_X = -0.17F;

    // Runs after vanilla setupAnim and overrides the limb rotations for the wall-cling,
    // dandelion and parachute poses, then copies them onto the overlay parts.
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void legendary_additions$parachutePose(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Non-player entities keep the vanilla pose.
        if (!(entity instanceof Player player)) {
            return;
        }

        PlayerModel<?> model = (PlayerModel<?>) (Object) this;

        // The wall-cling blend is only read for the local player.
        var local = Minecraft.m_91087_().f_91074_;
        // Other players always get 0, so they skip the cling branch and fall through to the
        // dandelion and parachute checks.
        float clingBlend = player == local
                ? WallJumpCompat.getBlend()
                : 0.0F;

        // Wall cling: blend arms, legs and head towards the cling pose.
        if (clingBlend > 0F) {
            // Each blend moves from the vanilla angle toward the target by the blend fraction. For
            // example, a blend of 0.5 with a vanilla x of 0 gives 0 + 0.5 * (-2.4 - 0) = -1.2.
            model.f_102811_.f_104203_ = Mth.m_14179_(clingBlend, model.f_102811_.f_104203_, CLING_ARM_X);
            model.f_102811_.f_104204_ = Mth.m_14179_(clingBlend, model.f_102811_.f_104204_, 0.0F);
            model.f_102811_.f_104205_ = Mth.m_14179_(clingBlend, model.f_102811_.f_104205_, CLING_ARM_Z);
            model.f_102812_.f_104203_ = Mth.m_14179_(clingBlend, model.f_102812_.f_104203_, CLING_ARM_X);
            model.f_102812_.f_104204_ = Mth.m_14179_(clingBlend, model.f_102812_.f_104204_, 0.0F);
            model.f_102812_.f_104205_ = Mth.m_14179_(clingBlend, model.f_102812_.f_104205_, -CLING_ARM_Z);
            model.f_102813_.f_104203_ = Mth.m_14179_(clingBlend, model.f_102813_.f_104203_, CLING_LEG_X);
            model.f_102813_.f_104204_ = Mth.m_14179_(clingBlend, model.f_102813_.f_104204_, 0.0F);
            model.f_102813_.f_104205_ = Mth.m_14179_(clingBlend, model.f_102813_.f_104205_, CLING_LEG_Z);
            // This x target comes from the z constant: -0.12 * 1.5 = -0.18.
            model.f_102814_.f_104203_ = Mth.m_14179_(clingBlend, model.f_102814_.f_104203_, -CLING_LEG_Z * 1.5F);
            model.f_102814_.f_104204_ = Mth.m_14179_(clingBlend, model.f_102814_.f_104204_, 0.0F);
            model.f_102814_.f_104205_ = Mth.m_14179_(clingBlend, model.f_102814_.f_104205_, -CLING_LEG_Z);
            // Only head pitch is blended; its yaw and roll stay as vanilla set them, and the hat
            // layer is then copied from the head.
            model.f_102808_.f_104203_ = Mth.m_14179_(clingBlend, model.f_102808_.f_104203_, CLING_HEAD_X);
            model.f_102809_.m_104315_(model.f_102808_);
            model.f_103375_.m_104315_(model.f_102811_);
            model.f_103374_.m_104315_(model.f_102812_);
            model.f_103377_.m_104315_(model.f_102813_);
            model.f_103376_.m_104315_(model.f_102814_);
            // Returning here keeps the dandelion and parachute branches from overwriting the cling
            // pose.
            return;
        }

        // Dandelion: one arm raised, other limbs reset.
        if (ClientDandelionState.isActive(player)) {
            // -3.3832 radians is about -194 degrees. The head is not touched in this branch, so it
            // keeps its vanilla rotation.
            model.f_102811_.f_104203_ = -3.3832F;
            model.f_102811_.f_104204_ = 0.0F;
            model.f_102811_.f_104205_ = 0.0F;
            model.f_102812_.f_104203_ = 0.0F;
            model.f_102812_.f_104204_ = 0.0F;
            model.f_102812_.f_104205_ = 0.0F;
            model.f_102813_.f_104203_ = 0.0F;
            model.f_102813_.f_104204_ = 0.0F;
            model.f_102813_.f_104205_ = 0.0F;
            model.f_102814_.f_104203_ = 0.0F;
            model.f_102814_.f_104204_ = 0.0F;
            model.f_102814_.f_104205_ = 0.0F;
            // Only the limb overlays are synced here, because the head was not changed.
            model.f_103375_.m_104315_(model.f_102811_);
            model.f_103374_.m_104315_(model.f_102812_);
            model.f_103377_.m_104315_(model.f_102813_);
            model.f_103376_.m_104315_(model.f_102814_);
            return;
        }

        // This point is reached only when neither the cling nor the dandelion pose applied.
        if (!ClientParachuteState.isActive(player)) {
            return;
        }

        // Parachute: both arms raised, legs straight.
        model.f_102811_.f_104203_ = -3.3832F;
        // Only x and y rotations are written here, so the z roll set by vanilla is kept.
        model.f_102811_.f_104204_ = 0.0F;
        model.f_102812_.f_104203_ = -3.3832F;
        model.f_102812_.f_104204_ = 0.0F;
        model.f_102813_.f_104203_ = 0.0F;
        model.f_102813_.f_104204_ = 0.0F;
        model.f_102814_.f_104203_ = 0.0F;
        model.f_102814_.f_104204_ = 0.0F;
        // The overlays copy the final rotations, so these copies must come after every limb write.
        model.f_103375_.m_104315_(model.f_102811_);
        model.f_103374_.m_104315_(model.f_102812_);
        model.f_103377_.m_104315_(model.f_102813_);
        model.f_103376_.m_104315_(model.f_102814_);
    }
}
