/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.JukeboxBlockEntity (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The jukebox's single record slot. */
public class JukeboxBlockEntity extends BlockEntity {
    private static final BlockEntityType<JukeboxBlockEntity> TYPE =
            BlockEntityType.Builder.m_155273_(JukeboxBlockEntity::new, Blocks.f_50131_).m_58966_(null);
    private ItemStack item = ItemStack.f_41583_;

    public JukeboxBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    /** getFirstItem */
    public ItemStack m_272036_() { return item; }

    /** setItem(slot, stack): a record goes into the only slot */
    public void m_6836_(int slot, ItemStack stack) {
        item = stack;
        m_6596_();
    }
}
