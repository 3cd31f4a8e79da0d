/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/** A saved structure: its size, block palette and blocks (block entities and entities are not placed). */
public class StructureTemplate {
    private final CompoundTag tag;

    public StructureTemplate(CompoundTag tag) {
        this.tag = tag;
    }

    /** getSize */
    public Vec3i m_163801_() {
        ListTag size = tag.m_128437_("size", 3);
        return size.size() < 3 ? new Vec3i(0, 0, 0) : new Vec3i(size.m_128763_(0), size.m_128763_(1), size.m_128763_(2));
    }

    /** placeInWorld(level, pos, pivot, settings, random, flags): each block set at pos plus its offset, unrotated. */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        ServerLevel server = level.m_6018_();
        ListTag paletteTag = tag.m_128437_("palette", 10);
        BlockState[] palette = new BlockState[paletteTag.size()];
        for (int i = 0; i < palette.length; i++)
            palette[i] = NbtUtils.m_247651_(server.m_246945_(Registries.f_256747_), paletteTag.m_128728_(i));
        ListTag blocks = tag.m_128437_("blocks", 10);
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag block = blocks.m_128728_(i);
            ListTag at = block.m_128437_("pos", 3);
            level.m_7731_(pos.m_7918_(at.m_128763_(0), at.m_128763_(1), at.m_128763_(2)), palette[block.m_128451_("state")], flags);
        }
        return !blocks.isEmpty();
    }
}
