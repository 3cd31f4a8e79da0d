/* Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantment (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.item.enchantment;

/** An enchantment, known by the id it is stored under in an item's tag. */
public class Enchantment {
    final String id;

    Enchantment(String id) {
        this.id = id;
    }
}
