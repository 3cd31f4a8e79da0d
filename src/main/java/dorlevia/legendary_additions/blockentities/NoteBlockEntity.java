/*
 * Stores a text note and an opened flag for a block, saves both in NBT and pushes them to clients.
 * Each setter stores its value, calls m_6596_ and, when a level is attached, calls m_7260_ at this
 * position with the current state passed as both old and new state, so a change reaches clients.
 * m_142466_ reads the "Note" and "Open" keys that m_183515_ writes. m_5995_ puts the same keys
 * into the update tag, and m_58483_ sends that tag in a ClientboundBlockEntityDataPacket built
 * from this entity.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.registry.BlockEntityRegistry;

public class NoteBlockEntity extends BlockEntity {
    /**
     * Starts as an empty string, so getNote does not return null for a newly created entity.
     */
    private String note = "";

    private boolean opened = false;

    public boolean isOpened() {
        return this.opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        this.m_6596_();
        // When no level is attached the field still changes, but no block update is sent.
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    public NoteBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.NOTE_BLOCK_ENTITY.get(), pos, state);
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
        this.m_6596_(); // Mark as changed
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // These keys match the ones written by m_183515_ and m_5995_, so saved data and synced
        // data use one format.
        this.note = tag.m_128461_("Note");
        this.opened = tag.m_128471_("Open");
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("Note", this.note);
        tag.m_128379_("Open", this.opened);
    }

    @Override
    public CompoundTag m_5995_() {
        // The tag starts from the superclass tag, then gets the same two keys as the save path, so
        // a client gets both values.
        CompoundTag nbt = super.m_5995_();
        nbt.m_128359_("Note", this.note);
        nbt.m_128379_("Open", this.opened);
        return nbt;
    }

    // Packet for client-server sync
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
