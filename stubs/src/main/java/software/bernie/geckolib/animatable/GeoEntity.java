/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.animatable.GeoEntity, written from Legendary Additions' callers. */
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** An animated entity: its clock is its tick count. */
public interface GeoEntity extends GeoAnimatable {
    @Override
    default double getTick(Object entity) {
        return ((net.minecraft.world.entity.Entity) entity).f_19797_;
    }

    /** Triggers an animation on this entity's own manager. */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((net.minecraft.world.entity.Entity) this).m_19879_()).tryTriggerAnimation(controllerName, animName);
    }
}
