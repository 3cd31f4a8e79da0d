/* Stand-in for the io.redspace.ironsspellbooks.jei.ArcaneAnvilJeiRecipe class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.jei;

public class ArcaneAnvilJeiRecipe {
}
