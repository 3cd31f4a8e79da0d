/* Stand-in for the mezz.jei.api.recipe.IFocus class of another mod, written from Legendary Additions' callers. */
package mezz.jei.api.recipe;

public class IFocus<T> {
}
