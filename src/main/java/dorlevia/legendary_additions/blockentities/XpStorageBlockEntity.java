/*
 * Holds a stored experience point count and a capacity for one xp storage block. Whenever xp is
 * set, it mirrors the fill level into the block's STATE property. Both numbers are written under
 * the keys xp and xpCapacity for saving and for client sync, and are read back in the same order.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.blocks.XpStorageBlock;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;

public class XpStorageBlockEntity extends BlockEntity {
    /**
     * Starts from the config value at construction and is replaced by a loaded tag, so a saved
     * block keeps its own capacity.
     */
    public int xpCapacity;
    private int xp = 0; // Total XP storage (in points)

    public XpStorageBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(BlockEntityRegistry.XP_STORAGE_BLOCK_ENTITY.get(), blockPos, blockState);


        xpCapacity = Config.Baked.xpStorageMaxXpCapacity;
    }

    public int getXp() {
        return this.xp;
    }

    public int getXpCapacity() {
        return this.xpCapacity;
    }

    public void setXp(int xp) {
        this.xp = xp;
        // Update block NBT
        m_6596_();

        // When f_58857_ is null the new xp is still kept, and only the block state update is
        // skipped.
        if (this.f_58857_ == null) return;

        // set block state
        int state = 3;
        // Maps fill to four states using integer halving; for capacity 1000, xp 0 gives 0, 1 to
        // 499 gives 1, 500 to 999 gives 2, and 1000 or more gives 3.
        if (xp == 0)
            state = 0;
        else if (xp < (xpCapacity / 2))
            state = 1;
        else if (xp < xpCapacity)
            state = 2;

        this.f_58857_.m_46597_(this.f_58858_, this.m_58900_().m_61124_(XpStorageBlock.STATE, state));
    }

    public void setXpCapacity(int xpCapacity) {
        this.xpCapacity = xpCapacity;
        // Update block NBT
        m_6596_();
    }

    @Override
    public void m_142466_(@NotNull CompoundTag nbt) {
        super.m_142466_(nbt);
        // Capacity is applied before xp, so the state chosen in setXp uses this tag's capacity.
        setXpCapacity(nbt.m_128451_("xpCapacity"));
        setXp(nbt.m_128451_("xp"));
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        // Uses the same keys that m_142466_ reads, so a saved tag restores both the capacity and
        // the xp.
        tag.m_128405_("xp", getXp());
        tag.m_128405_("xpCapacity", getXpCapacity());
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = super.m_5995_();
        nbt.m_128405_("xp", getXp());
        nbt.m_128405_("xpCapacity", getXpCapacity());
        return nbt;
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
