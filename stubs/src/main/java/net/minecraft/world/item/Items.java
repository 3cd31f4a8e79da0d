/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/** The game's items, registered under their vanilla ids as the game does before any mod. */
public class Items {
    /** TOTEM_OF_UNDYING */
    public static final Item f_42747_ = register("totem_of_undying", new Item(new Item.Properties().m_41487_(1)));

    /** BROWN_MUSHROOM */
    public static final Item f_41952_ = register("brown_mushroom", new Item(new Item.Properties()));
    /** RED_MUSHROOM */
    public static final Item f_41953_ = register("red_mushroom", new Item(new Item.Properties()));
    /** IRON_SWORD */
    public static final Item f_42383_ = register("iron_sword", new Item(new Item.Properties().m_41487_(1)));
    /** EMERALD */
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    /** DEBUG_STICK */
    public static final Item f_42751_ = register("debug_stick", new Item(new Item.Properties().m_41487_(1)));
    /** ENDER_PEARL */
    public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));

    @SuppressWarnings("unchecked")
    private static Item register(String id, Item item) {
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation(id), item);
        return item;
    }
}
