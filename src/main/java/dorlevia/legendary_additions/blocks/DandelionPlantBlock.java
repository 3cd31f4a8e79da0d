/*
 * Block for a giant dandelion plant backed by a DandelionPlantBlockEntity. On the server, a use
 * asks the block entity to spend a head. When it agrees, the block launches the player through
 * DandelionFloat and plays the launch sound. The server-side ticker lets the block entity regrow
 * heads, and clients only receive the count.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.blockentities.DandelionPlantBlockEntity;
import dorlevia.legendary_additions.dandelion.DandelionFloat;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;
import dorlevia.legendary_additions.registry.SoundRegistry;

/**
 * A giant dandelion. Using it spends one of its seed heads and launches the player into a float;
 * spent heads regrow over time (see DandelionPlantBlockEntity).
 */
public class DandelionPlantBlock extends BaseEntityBlock {
    /**
     * An 8 by 8 pixel column centred in the block and a full block tall.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D);

    public DandelionPlantBlock() {
        // PushReaction.DESTROY makes a piston break the plant rather than push it.
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60918_(SoundType.f_56740_)
                .m_60910_().m_60966_().m_60955_().m_278166_(PushReaction.DESTROY));
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // The same column is returned for every state and context.
        return SHAPE;
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player,
                                              @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // The client answers success at once so the hand swings, and only the server decides
        // whether a head is spent.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // A plant with no heads left does nothing until one regrows.
        if (player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof DandelionPlantBlockEntity plant
                && plant.consumeUse()) {
            // This is reached only after consumeUse returned true. Because consumeUse sits last in
            // the condition, no head is spent when the player or block entity check fails.
            DandelionFloat.launch(serverPlayer);
            // A null player makes the sound reach every nearby player, including the one being
            // launched.
            level.m_5594_(null, pos, SoundRegistry.DANDELION_LAUNCH.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            // CONSUME marks the use as handled on the server.
            return InteractionResult.CONSUME;
        }
        // PASS covers a plant with no heads left and any failed check, and it lets the use go on
        // to the held item.
        return InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new DandelionPlantBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // Regrowth runs on the server; clients get the count through the block entity's sync.
        return level.f_46443_ ? null : m_152132_(type, BlockEntityRegistry.DANDELION_PLANT_BLOCK_ENTITY.get(), DandelionPlantBlockEntity::tick);
    }
}
