/*
 * Adjusts the vanilla parts of an EMF root model around its animate call. When
 * SittingPlusEmfCompat reports rendering, the HEAD inject snapshots six floats of every part and
 * the RETURN inject writes them back, undoing whatever animate changed. The parachute, dandelion
 * and wall-cling injects each read their own render-context flag and then overwrite or blend arm
 * and leg rotations by part name. All of them share the allVanillaParts map and skip names that
 * map lacks. @Pseudo and require 0 let the mixin load even when the EMF class or method is absent.
 */
package dorlevia.legendary_additions.mixin.compat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dorlevia.legendary_additions.dandelion.DandelionRenderContext;
import dorlevia.legendary_additions.integration.SittingPlusEmfCompat;
import dorlevia.legendary_additions.integration.WallJumpCompat;
import dorlevia.legendary_additions.parachute.ParachuteRenderContext;

@Pseudo
@Mixin(targets = "traben.entity_model_features.models.parts.EMFModelPartRoot", remap = false)
public abstract class EmfModelPartRootMixin {
    /** Arm pitch for the raised-arm poses, in radians. */
    @Unique
    private static final float legendary_additions$ARM_X_ROT = -3.3832f;

    /**
     * Maps part names such as right_arm or left_pants to model parts; every lookup below uses
     * these names.
     */
    @Shadow @Final private Map<String, ModelPart> allVanillaParts;

    // Values captured in the HEAD inject; restored in the RETURN inject only when the sitting flag is set.
    @Unique private final Map<String, float[]> legendary_additions$sittingPose = new HashMap<>();

    @Inject(method = "animate", at = @At("HEAD"), require = 0)
    private void legendary_additions$captureSittingPose(CallbackInfo ci) {
        // The map is cleared only while the sitting flag is on. A snapshot therefore survives
        // until the next sitting capture if the flag turns off before RETURN, because restore then
        // returns early without clearing.
        if (!SittingPlusEmfCompat.isRendering()) return;
        legendary_additions$sittingPose.clear();
        for (Map.Entry<String, ModelPart> e : allVanillaParts.entrySet()) {
            ModelPart part = e.getValue();
            // Null parts are not recorded, so restore never touches them.
            if (part == null) continue;
            // The array order f_104200_ through f_104205_ must match the indices 0 to 5 used when
            // restoring.
            legendary_additions$sittingPose.put(e.getKey(), new float[]{part.f_104200_, part.f_104201_, part.f_104202_, part.f_104203_, part.f_104204_, part.f_104205_});
        }
    }

    @Inject(method = "animate", at = @At("RETURN"), require = 0)
    private void legendary_additions$restoreSittingPose(CallbackInfo ci) {
        // An empty snapshot means no capture ran for this call while sitting, so nothing is
        // written back.
        if (!SittingPlusEmfCompat.isRendering() || legendary_additions$sittingPose.isEmpty()) return;
        for (Map.Entry<String, float[]> e : legendary_additions$sittingPose.entrySet()) {
            // Parts are looked up again by name, so an entry whose part has since become null or
            // been removed is skipped.
            ModelPart part = allVanillaParts.get(e.getKey());
            if (part == null) continue;
            float[] saved = e.getValue();
            part.f_104200_ = saved[0]; part.f_104201_ = saved[1]; part.f_104202_ = saved[2]; part.f_104203_ = saved[3]; part.f_104204_ = saved[4]; part.f_104205_ = saved[5];
        }
        // Clearing after the write-back ensures a later call cannot restore a stale pose unless a
        // new capture runs.
        legendary_additions$sittingPose.clear();
    }

    @Inject(method = "animate", at = @At("RETURN"), require = 0)
    private void legendary_additions$parachutePose(CallbackInfo ci) {
        // Arms and sleeves are set to the raised pitch and legs and pants to 0. setRotation also
        // zeroes the other two rotation fields, so any yaw or roll left by animate is discarded.
        if (!ParachuteRenderContext.isRendering()) return;
        legendary_additions$setRotation("right_arm", legendary_additions$ARM_X_ROT);
        legendary_additions$setRotation("left_arm", legendary_additions$ARM_X_ROT);
        legendary_additions$setRotation("right_sleeve", legendary_additions$ARM_X_ROT);
        legendary_additions$setRotation("left_sleeve", legendary_additions$ARM_X_ROT);
        legendary_additions$setRotation("right_leg", 0.0f);
        legendary_additions$setRotation("left_leg", 0.0f);
        legendary_additions$setRotation("right_pants", 0.0f);
        legendary_additions$setRotation("left_pants", 0.0f);
    }

    @Inject(method = "animate", at = @At("RETURN"), require = 0)
    private void legendary_additions$dandelionPose(CallbackInfo ci) {
        // Unlike the parachute pose, only the right side is raised here.
        if (!DandelionRenderContext.isRendering()) return;
        // Right arm raised; the left arm hangs at rest.
        legendary_additions$setRotation("right_arm", legendary_additions$ARM_X_ROT);
        legendary_additions$setRotation("right_sleeve", legendary_additions$ARM_X_ROT);
        legendary_additions$setRotation("left_arm", 0.0f);
        legendary_additions$setRotation("left_sleeve", 0.0f);
        // Legs relaxed.
        legendary_additions$setRotation("right_leg", 0.0f);
        legendary_additions$setRotation("right_pants", 0.0f);
        legendary_additions$setRotation("left_leg", 0.0f);
        legendary_additions$setRotation("left_pants", 0.0f);
    }

    @Inject(method = "animate", at = @At("RETURN"), require = 0)
    private void legendary_additions$clingPose(CallbackInfo ci) {
        if (!WallJumpCompat.isRendering()) return;
        float blend = WallJumpCompat.getBlend();
        // A blend of 0 or less leaves the animated pose untouched and skips all eight lookups.
        if (blend <= 0.0f) return;
        // Arms (and their outer layer) raised, legs slightly bent asymmetrically. All values
        // are blended against the pose already written, so the cling eases in and out
        // instead of snapping.
        legendary_additions$blendRotation("right_arm", -2.4f, blend);
        legendary_additions$blendRotation("left_arm", -2.4f, blend);
        legendary_additions$blendRotation("right_sleeve", -2.4f, blend);
        legendary_additions$blendRotation("left_sleeve", -2.4f, blend);
        legendary_additions$blendRotation("right_leg", 0.45f, blend);
        legendary_additions$blendRotation("right_pants", 0.45f, blend);
        legendary_additions$blendRotation("left_leg", -0.18f, blend);
        legendary_additions$blendRotation("left_pants", -0.18f, blend);
    }

    @Unique
    private void legendary_additions$blendRotation(String name, float xRot, float blend) {
        ModelPart part = allVanillaParts.get(name);
        if (part == null) return;
        part.f_104203_ = Mth.m_14179_(blend, part.f_104203_, xRot);
        part.f_104204_ = Mth.m_14179_(blend, part.f_104204_, 0.0f);
        part.f_104205_ = Mth.m_14179_(blend, part.f_104205_, 0.0f);
    }

    @Unique
    private void legendary_additions$setRotation(String name, float xRot) {
        ModelPart part = allVanillaParts.get(name);
        if (part == null) return;
        part.f_104203_ = xRot;
        part.f_104204_ = 0.0f;
        part.f_104205_ = 0.0f;
    }
}
