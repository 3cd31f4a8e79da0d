/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentHelper (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** getItemEnchantmentLevel: from the stack's "Enchantments" list of {id, lvl}; 0 when absent. */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null)
            return 0;
        ListTag list = tag.m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (enchantment.id.equals(entry.m_128461_("id")))
                return entry.m_128451_("lvl");
        }
        return 0;
    }
}
