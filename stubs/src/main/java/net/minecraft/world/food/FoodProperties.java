/* Stand-in for Minecraft 1.20.1's net.minecraft.world.food.FoodProperties (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

/** What eating gives: hunger, saturation and effects with their chances. */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final List<Effect> effects;

    private FoodProperties(int nutrition, float saturationModifier, List<Effect> effects) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.effects = List.copyOf(effects);
    }

    private record Effect(Supplier<MobEffectInstance> effect, float probability) {}

    /**
     * Only nutrition, saturation and effects are kept; the game's builder also sets meat,
     * always-edible and fast-food flags, which this stub has no setters for.
     */
    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private final List<Effect> effects = new ArrayList<>();

        /** nutrition */
        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        /** saturationMod */
        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(new Effect(effect, probability));
            return this;
        }

        /** build */
        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturationModifier, effects);
        }
    }
}
