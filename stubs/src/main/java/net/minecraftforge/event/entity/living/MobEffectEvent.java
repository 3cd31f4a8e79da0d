/* Stand-in for Forge 47's net.minecraftforge.event.entity.living.MobEffectEvent, written from Legendary Additions' callers. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectEvent extends LivingEvent {
    private final MobEffectInstance effectInstance;

    public MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) {
        super(entity);
        this.effectInstance = effectInstance;
    }

    public MobEffectInstance getEffectInstance() { return effectInstance; }

    /**
     * Lacks Forge's old effect instance and effect source.
     */
    public static class Added extends MobEffectEvent {
        public Added(LivingEntity entity, MobEffectInstance newEffect) { super(entity, newEffect); }
    }
}
