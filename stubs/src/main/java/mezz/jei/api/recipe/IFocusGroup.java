/* Stand-in for the mezz.jei.api.recipe.IFocusGroup class of another mod, written from Legendary Additions' callers. */
package mezz.jei.api.recipe;

import java.util.List;

public interface IFocusGroup {
    List<IFocus<?>> getAllFocuses();
}
