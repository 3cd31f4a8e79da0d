/*
 * Block for an invisible marker whose EntityMarkerBlockEntity holds an entity id, its NBT, a
 * persistence flag and a replace block. Only creative players get a shape or can use it. A
 * creative use on the server sends those settings to that player in an
 * OpenEntityMarkerScreenMessage. The block entity's server tick does the spawning.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.blockentities.EntityMarkerBlockEntity;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.OpenEntityMarkerScreenMessage;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;

/**
 * Invisible marker that spawns its configured entity once a survival player comes near (see
 * EntityMarkerBlockEntity). Only creative players can touch it: it has no shape for anyone else,
 * and a creative player's use opens its settings screen.
 */
public class EntityMarkerBlock extends BaseEntityBlock {

    public EntityMarkerBlock() {
        // Hardness -1 makes the marker unbreakable by mining, and the large resistance keeps
        // explosions from removing it.
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(-1.0F, 3600000.0F)
                .m_60910_().m_60955_());
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // Only a creative player gets a full block to aim at. Any other entity, and any query not
        // tied to an entity, gets an empty shape, so survival players cannot target the marker.
        if (context instanceof EntityCollisionContext entityContext && entityContext.m_193113_() instanceof Player player && player.m_7500_()) {
            return Shapes.m_83144_();
        }
        return Shapes.m_83040_();
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player,
                                              @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // A survival player's use passes straight through.
        if (!player.m_7500_()) {
            return InteractionResult.PASS;
        }
        // This runs only on the server and only when the block entity is a marker, so the client
        // side sends nothing.
        if (player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof EntityMarkerBlockEntity marker) {
            // The message goes to this player alone and carries the marker's current values for
            // the settings screen to start from.
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new OpenEntityMarkerScreenMessage(pos, marker.getEntityId(), marker.getEntityNbt(),
                            marker.isPersistent(), marker.getReplaceBlock()));
        }
        // Returns SUCCESS on the client and CONSUME on the server for any creative use, even when
        // the block entity is missing.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new EntityMarkerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // The spawn check runs on the server only, so the client gets no ticker.
        return level.f_46443_ ? null : m_152132_(type, BlockEntityRegistry.ENTITY_MARKER_BLOCK_ENTITY.get(), EntityMarkerBlockEntity::serverTick);
    }
}
