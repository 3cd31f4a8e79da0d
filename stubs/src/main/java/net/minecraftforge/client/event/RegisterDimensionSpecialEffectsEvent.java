/* Stand-in for Forge 47's net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent, written from Legendary Additions' callers. */
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus: binds sky and fog effects to the id a dimension type names as its effects. */
public class RegisterDimensionSpecialEffectsEvent extends Event {
    private final Map<ResourceLocation, DimensionSpecialEffects> effects;

    public RegisterDimensionSpecialEffectsEvent(Map<ResourceLocation, DimensionSpecialEffects> effects) {
        this.effects = effects;
    }

    public void register(ResourceLocation effectsId, DimensionSpecialEffects effects) {
        this.effects.put(effectsId, effects);
    }
}
