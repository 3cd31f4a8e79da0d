/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item;

public class Items {
    /** TOTEM_OF_UNDYING */
    public static final Item f_42747_ = new Item(new Item.Properties().m_41487_(1));

    /** BROWN_MUSHROOM */
    public static final Item f_41952_ = new Item(new Item.Properties());
    /** RED_MUSHROOM */
    public static final Item f_41953_ = new Item(new Item.Properties());
    /** IRON_SWORD */
    public static final Item f_42383_ = new Item(new Item.Properties().m_41487_(1));
    /** EMERALD */
    public static final Item f_42616_ = new Item(new Item.Properties());
    /** DEBUG_STICK */
    public static final Item f_42751_ = new Item(new Item.Properties().m_41487_(1));
    /** ENDER_PEARL */
    public static final Item f_42584_ = new Item(new Item.Properties().m_41487_(16));
}
