/*
 * Block left where an obelisk burst. It holds an ObeliskTabletBlockEntity that the server ticks to
 * give the remaining XP bursts, and it shows its regular block model.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.blockentities.ObeliskTabletBlockEntity;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;

/**
 * What an obelisk leaves behind after its burst. Its block entity goes on with the XP bursts the
 * obelisk handed over.
 */
public class ObeliskTabletBlock extends BaseEntityBlock {

    public ObeliskTabletBlock() {
        // Same hardness and resistance as the obelisk.
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60918_(SoundType.f_56742_)
                .m_60913_(5.0F, 1200.0F).m_60955_());
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        // BaseEntityBlock defaults to an invisible render shape, so this override makes the tablet
        // draw its regular block model.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each tablet gets its own block entity, which keeps the burst count it ticks down.
        return new ObeliskTabletBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // The bursts are counted and given on the server only.
        return level.f_46443_ ? null : m_152132_(type, BlockEntityRegistry.OBELISK_TABLET_BLOCK_ENTITY.get(), ObeliskTabletBlockEntity::tick);
    }
}
