/*
 * Adds ImbueRecipeDuck to the spellbooks JEI arcane anvil recipe, which counts as an imbue recipe
 * when it has a left item but no right item.
 */
package dorlevia.legendary_additions.mixin.compat;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import dorlevia.legendary_additions.integration.ironsspellbooks.ImbueRecipeDuck;

@Mixin(targets = "io.redspace.ironsspellbooks.jei.ArcaneAnvilJeiRecipe", remap = false)
public abstract class ArcaneAnvilJeiRecipeMixin implements ImbueRecipeDuck {
    @Shadow Item leftItem;
    @Shadow Item rightItem;

    @Override
    public boolean legendary_additions$isImbue() {
        return leftItem != null && rightItem == null;
    }
}
