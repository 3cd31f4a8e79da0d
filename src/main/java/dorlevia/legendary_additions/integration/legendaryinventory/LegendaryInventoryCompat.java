package dorlevia.legendary_additions.integration.legendaryinventory;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Searches the extra slots the Legendary Inventory mod adds. Only the path without that mod is
 * written here: its slot API is not part of this build, so nothing is ever found.
 */
public class LegendaryInventoryCompat {

    /**
     * The first matching stack in the extended slots, or ItemStack.EMPTY. Without the mod there
     * are no extended slots; with it, its slots cannot be read from this build either.
     */
    public static ItemStack findInExtended(ServerPlayer player, Predicate<ItemStack> matcher) {
        return ItemStack.f_41583_;
    }
}
