/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.decoration.Painting (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A painting of the default variant, one block square; it keeps no data of its own. */
public class Painting extends HangingEntity {
    public Painting(EntityType<? extends Painting> type, Level level) {
        super(type, level);
    }

    @Override
    protected int m_7076_() {
        return 16;
    }

    @Override
    protected int m_7068_() {
        return 16;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
