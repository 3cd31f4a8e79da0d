/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.ItemEntity (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A dropped item stack lying in the level. */
public class ItemEntity extends Entity {
    private static final EntityType<ItemEntity> TYPE = new EntityType<>(null, MobCategory.MISC, EntityDimensions.m_20395_(0.25F, 0.25F));
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(TYPE, level);
        this.item = item;
        this.m_6034_(x, y, z);
    }

    private int pickupDelay;

    /** setDefaultPickUpDelay */
    public void m_32060_() {
        this.pickupDelay = 10;
    }

    /** getItem */
    public ItemStack m_32055_() { return item; }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    /**
     * Nothing is written to the tag here, unlike the game, which saves the item stack, age, pickup
     * delay and owner.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
