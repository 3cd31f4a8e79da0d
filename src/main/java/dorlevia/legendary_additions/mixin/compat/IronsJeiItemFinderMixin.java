/*
 * Once the spellbooks JEI item finder is constructed, its imbueable set is reduced to the one item
 * ImbueJei.collapse picks from it.
 */
package dorlevia.legendary_additions.mixin.compat;

import java.util.Set;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dorlevia.legendary_additions.integration.ironsspellbooks.ImbueJei;

@Mixin(targets = "io.redspace.ironsspellbooks.jei.JeiPlugin$ItemFinder", remap = false)
public abstract class IronsJeiItemFinderMixin {
    @Shadow Set<Item> imbueable;

    @Inject(method = "<init>", at = @At("RETURN"), require = 0)
    private void legendary_additions$collapseImbueable(CallbackInfo ci) {
        // Skipped on an empty set, so collapse is never called with nothing to pick from.
        if (imbueable.isEmpty()) return;
        Item example = ImbueJei.collapse(imbueable);
        imbueable.clear();
        imbueable.add(example);
    }
}
