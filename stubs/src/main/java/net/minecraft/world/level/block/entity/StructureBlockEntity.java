/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.StructureBlockEntity (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.StructureMode;

/** A structure block's box (offset from the block and size) and mode, kept under the game's save keys. */
public class StructureBlockEntity extends BlockEntity {
    private BlockPos structurePos = new BlockPos(0, 1, 0);
    private Vec3i structureSize = new Vec3i(0, 0, 0);
    private StructureMode mode = StructureMode.DATA;

    /** The game's STRUCTURE_BLOCK type has no stand-in; nothing here asks for it. */
    public StructureBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    /** getStructurePos: the box's corner, relative to the block. */
    public BlockPos m_59902_() {
        return structurePos;
    }

    /** getStructureSize */
    public Vec3i m_155805_() {
        return structureSize;
    }

    /** getMode */
    public StructureMode m_59908_() {
        return mode;
    }

    /** setMode */
    public void m_59860_(StructureMode mode) {
        this.mode = mode;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        structurePos = new BlockPos(tag.m_128451_("posX"), tag.m_128451_("posY"), tag.m_128451_("posZ"));
        structureSize = new Vec3i(tag.m_128451_("sizeX"), tag.m_128451_("sizeY"), tag.m_128451_("sizeZ"));
        try {
            mode = StructureMode.valueOf(tag.m_128461_("mode"));
        } catch (IllegalArgumentException e) {
            mode = StructureMode.DATA;
        }
    }
}
