/*
 * Mixin accessor interface; callers cast a MerchantMenu to it to read the menu's merchant.
 */
package dorlevia.legendary_additions.mixin;

import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the private {@code MerchantMenu.trader} field.
 */
@Mixin(MerchantMenu.class)
public interface MerchantMenuAccessor {

    /**
     * Mixin generates this getter's body when the class loads.
     */
    @Accessor("trader")
    Merchant getTrader();

}
