/* Stand-in for the mezz.jei.api.gui.builder.IRecipeLayoutBuilder class of another mod, written from Legendary Additions' callers. */
package mezz.jei.api.gui.builder;

public interface IRecipeLayoutBuilder {
}
