/*
 * Base block for spawner-style blocks that carry a block entity. Subclasses supply the block
 * entity and decide which state and position count as the base. The server-side ticker this class
 * builds always routes to SpiderEggsBlockEntity.serverTick.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.blockentities.AbstractSpawnerBlockEntity;
import dorlevia.legendary_additions.blockentities.SpiderEggsBlockEntity;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;

abstract class AbstractSpawnerBlock extends BaseEntityBlock {
    public AbstractSpawnerBlock(Properties properties) {
        super(properties);
    }



    @Override
    public abstract BlockEntity m_142194_(BlockPos pPos, BlockState pState);

    /**
     * Subclasses decide whether a state is the base part and where the base lies relative to a
     * position.
     */
    abstract boolean isBase(BlockState pState);
    abstract BlockPos getBasePos(BlockState pState, BlockPos pPos);

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        BlockEntityTicker<T> serverTicker = null;
        // The ticker is built only when f_46443_ is false; otherwise null is returned and no
        // ticker runs.
        if (!level.f_46443_) {
            // The requested type is checked against the spider-eggs block-entity type. The lambda
            // casts the ticking entity to AbstractSpawnerBlockEntity before calling
            // SpiderEggsBlockEntity.serverTick, so any subclass uses that same tick logic.
            serverTicker = m_152132_(type, BlockEntityRegistry.SPIDER_EGGS_BLOCK_ENTITY.get(),
                    (tickLevel, tickPos, tickState, tickBlockEntity) -> SpiderEggsBlockEntity.serverTick(tickLevel, tickPos, tickState, (AbstractSpawnerBlockEntity) tickBlockEntity));
        }

        return serverTicker;
    }
}
