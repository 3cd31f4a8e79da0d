/* Stand-in for the io.redspace.ironsspellbooks.jei.ArcaneAnvilJeiRecipe class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.jei;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** One arcane-anvil page: left and right inputs (right null for imbuing). */
public class ArcaneAnvilJeiRecipe {
    Item leftItem;
    Item rightItem;

    /** The left, right and output stacks, matched by index. */
    public Tuple<List<ItemStack>, List<ItemStack>, List<ItemStack>> getRecipeItems() {
        return new Tuple<>(leftItem == null ? List.of() : List.of(new ItemStack(leftItem)),
                rightItem == null ? List.of() : List.of(new ItemStack(rightItem)), List.of());
    }

    public record Tuple<A, B, C>(A a, B b, C c) {}
}
