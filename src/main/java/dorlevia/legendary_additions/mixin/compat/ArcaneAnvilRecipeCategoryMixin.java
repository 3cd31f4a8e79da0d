/*
 * Redirects the recipe's getRecipeItems call while the arcane anvil JEI category lays out a
 * recipe. Imbue recipes get item lists built by ImbueJei from the current focuses, and all other
 * recipes keep their own items. This works only while ImbueJei is active.
 */
package dorlevia.legendary_additions.mixin.compat;

import io.redspace.ironsspellbooks.jei.ArcaneAnvilJeiRecipe;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import dorlevia.legendary_additions.integration.ironsspellbooks.ImbueJei;
import dorlevia.legendary_additions.integration.ironsspellbooks.ImbueRecipeDuck;

@Mixin(targets = "io.redspace.ironsspellbooks.jei.ArcaneAnvilRecipeCategory", remap = false)
public abstract class ArcaneAnvilRecipeCategoryMixin {
    /**
     * require = 0 lets the game load without error when this call site is not found.
     */
    @Redirect(
            method = "setRecipe(Lmezz/jei/api/gui/builder/IRecipeLayoutBuilder;Lio/redspace/ironsspellbooks/jei/ArcaneAnvilJeiRecipe;Lmezz/jei/api/recipe/IFocusGroup;)V",
            at = @At(value = "INVOKE", target = "Lio/redspace/ironsspellbooks/jei/ArcaneAnvilJeiRecipe;getRecipeItems()Lio/redspace/ironsspellbooks/jei/ArcaneAnvilJeiRecipe$Tuple;"),
            require = 0
    )
    private ArcaneAnvilJeiRecipe.Tuple<List<ItemStack>, List<ItemStack>, List<ItemStack>> legendary_additions$imbueItems(
            ArcaneAnvilJeiRecipe recipe, IRecipeLayoutBuilder builder, ArcaneAnvilJeiRecipe recipeArg, IFocusGroup focuses) {
        // The duck cast only succeeds if ArcaneAnvilJeiRecipeMixin was applied. When it fails, the
        // original items are used.
        if (ImbueJei.isActive() && recipe instanceof ImbueRecipeDuck duck && duck.legendary_additions$isImbue()) {
            return ImbueJei.build(focuses);
        }
        return recipe.getRecipeItems();
    }
}
