/* Stand-in for the mezz.jei.api.ingredients.ITypedIngredient class of another mod, written from Legendary Additions' callers. */
package mezz.jei.api.ingredients;

public interface ITypedIngredient<T> {
    T getIngredient();
}
