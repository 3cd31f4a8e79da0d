/* Stand-in for the io.redspace.ironsspellbooks.registries.ItemRegistry class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.item.Scroll;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The other mod's items; filled only when that mod registers them on its bus. */
public class ItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "irons_spellbooks");
    public static final RegistryObject<Item> SCROLL = ITEMS.register("scroll", Scroll::new);
}
