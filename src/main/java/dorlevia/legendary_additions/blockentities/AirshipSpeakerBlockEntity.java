/*
 * Stores a block state to mimic, which AirshipSpeakerRenderer draws. setMimic stores the new
 * state, calls m_6596_ and, once f_58857_ is set, calls m_7260_ with flag 3. m_183515_ and m_5995_
 * both write the state under "Mimic", and m_142466_ reads it back. m_58483_ forwards to
 * getUpdatePacket.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.registry.BlockEntityRegistry;

public class AirshipSpeakerBlockEntity extends BlockEntity {
    /**
     * Default mimic. m_142466_ restores this same state when the tag has no "Mimic" key.
     */
    private BlockState mimic = Blocks.f_50016_.m_49966_();

    public AirshipSpeakerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.AIRSHIP_SPEAKER_BLOCK_ENTITY.get(), pos, state);
    }

    public BlockState getMimic() {
        return mimic;
    }

    public void setMimic(BlockState mimic) {
        this.mimic = mimic;
        this.m_6596_();
        if (this.f_58857_ != null)
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("Mimic")) {
            // The registry lookup comes from f_58857_ when it is set and from the built-in
            // registry otherwise, so a read with no f_58857_ still resolves the state.
            mimic = NbtUtils.m_247651_(f_58857_ != null
                    ? f_58857_.m_246945_(Registries.f_256747_)
                    : BuiltInRegistries.f_256975_.m_255303_(), tag.m_128469_("Mimic"));
        } else {
            // Without this branch, a tag lacking "Mimic" would leave the previous state in place.
            mimic = Blocks.f_50016_.m_49966_();
        }
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Mimic", NbtUtils.m_129202_(mimic));
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Writes the mimic here as well, so this tag carries it and not only the saved data does.
        tag.m_128365_("Mimic", NbtUtils.m_129202_(mimic));
        return tag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
