/* Stand-in for the mezz.jei.api.recipe.IFocus class of another mod, written from Legendary Additions' callers. */
package mezz.jei.api.recipe;

import mezz.jei.api.ingredients.ITypedIngredient;

/** An ingredient the player is looking up. */
public interface IFocus<V> {
    ITypedIngredient<V> getTypedValue();
}
