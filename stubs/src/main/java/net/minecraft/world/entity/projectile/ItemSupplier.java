/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ItemSupplier (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.projectile;

/** An entity drawn as an item (ThrownItemRenderer). */
public interface ItemSupplier {
    net.minecraft.world.item.ItemStack m_7846_();
}
