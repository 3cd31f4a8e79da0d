/*
 * Makes two specific items edible. For those items only, isEdible and getFoodProperties are cut
 * short at their start: isEdible returns true and getFoodProperties returns one shared food
 * definition. Every other item goes through the normal code unchanged.
 */
package dorlevia.legendary_additions.mixin;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class MushroomFoodMixin {

    /**
     * Built on first request and then reused by both items.
     */
    @Unique
    private static FoodProperties legendary_additions$mushroomFood;

    @Unique
    private static FoodProperties legendary_additions$getMushroomFood() {
        if (legendary_additions$mushroomFood == null) {
            // The builder gets 2 and 0.1f, plus an effect of 600 ticks at amplifier 0 with a 0.8
            // chance. Because the effect is a supplier, each meal gets a fresh effect instance.
            legendary_additions$mushroomFood = new FoodProperties.Builder()
                    .m_38760_(2)
                    .m_38758_(0.1f)
                    .effect(() -> new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.8f)
                    .m_38767_();
        }
        return legendary_additions$mushroomFood;
    }

    @Unique
    private boolean legendary_additions$isMushroom() {
        Item self = (Item) (Object) this;
        // Items are compared by identity, since registry items are single shared instances.
        return self == Items.f_41953_ || self == Items.f_41952_;
    }

    /**
     * Both food properties and edibility are overridden, so callers of either method see the items
     * as food.
     */
    @Inject(method = "getFoodProperties()Lnet/minecraft/world/food/FoodProperties;", at = @At("HEAD"), cancellable = true)
    private void legendary_additions$mushroomFoodProperties(CallbackInfoReturnable<FoodProperties> cir) {
        if (legendary_additions$isMushroom()) {
            cir.setReturnValue(legendary_additions$getMushroomFood());
        }
    }

    @Inject(method = "isEdible()Z", at = @At("HEAD"), cancellable = true)
    private void legendary_additions$mushroomEdible(CallbackInfoReturnable<Boolean> cir) {
        if (legendary_additions$isMushroom()) {
            cir.setReturnValue(true);
        }
    }
}
