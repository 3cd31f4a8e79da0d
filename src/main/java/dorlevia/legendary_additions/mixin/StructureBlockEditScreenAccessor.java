/*
 * Mixin accessor; casting a StructureBlockEditScreen to it gives the structure block entity the
 * screen is editing.
 */
package dorlevia.legendary_additions.mixin;

import net.minecraft.client.gui.screens.inventory.StructureBlockEditScreen;
import net.minecraft.world.level.block.entity.StructureBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StructureBlockEditScreen.class)
public interface StructureBlockEditScreenAccessor {
    /**
     * Mixin generates the body; the prefixed name follows the same naming scheme as this mod's
     * other mixin members.
     */
    @Accessor("structure")
    StructureBlockEntity legendary_additions$getStructure();
}
