/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.model.data.EntityModelData, written from Legendary Additions' callers. */
package software.bernie.geckolib.model.data;

/** The entity's pose data for one animation pass; head angles in degrees. */
public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
