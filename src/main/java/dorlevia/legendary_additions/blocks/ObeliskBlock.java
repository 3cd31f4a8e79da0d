package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.blockentities.ObeliskBlockEntity;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;
import dorlevia.legendary_additions.registry.SoundRegistry;

/**
 * Two-block obelisk: the base (OBELISK_DOWN true) holds the ObeliskBlockEntity and draws the whole
 * model, the cap in the block above (OBELISK_DOWN false) only fills the space. Using either part
 * starts the base's countdown to its XP burst, once.
 */
public class ObeliskBlock<T extends BlockEntity> extends BaseEntityBlock {
    public static final BooleanProperty OBELISK_DOWN = BooleanProperty.m_61465_("obelisk_down");

    /**
     * Server ticks from the click to the burst. The click animation plays meanwhile.
     */
    public static final int TICKS_UNTIL_XP = 60;

    private static final VoxelShape SHAPE = Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D);

    public ObeliskBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60918_(SoundType.f_56742_)
                .m_60913_(5.0F, 1200.0F).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(OBELISK_DOWN, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(OBELISK_DOWN);
    }

    /** The base's position: the position itself for the base, the one below for the cap. */
    public BlockPos getBasePos(BlockState state, BlockPos pos) {
        return state.m_61143_(OBELISK_DOWN) ? pos : pos.m_7495_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Refused unless the cap fits in the block above.
        BlockPos above = context.m_8083_().m_7494_();
        return context.m_43725_().m_8055_(above).m_60629_(context) ? this.m_49966_() : null;
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return SHAPE;
    }

    @Override
    public @NotNull RenderShape m_7514_(BlockState state) {
        // The base's renderer draws both parts.
        return state.m_61143_(OBELISK_DOWN) ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }

    @Override
    public void m_6807_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean isMoving) {
        // A new base puts its cap in the free block above.
        if (state.m_61143_(OBELISK_DOWN) && !oldState.m_60713_(this) && level.m_46859_(pos.m_7494_())) {
            level.m_7731_(pos.m_7494_(), state.m_61124_(OBELISK_DOWN, false), 3);
        }
    }

    @Override
    public @NotNull BlockState m_7417_(BlockState state, @NotNull Direction direction, @NotNull BlockState neighbour,
                                       @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighbourPos) {
        // Each part goes when the other part is gone: the cap over a base that became a tablet,
        // the base under a removed cap.
        boolean down = state.m_61143_(OBELISK_DOWN);
        if (direction == (down ? Direction.UP : Direction.DOWN)
                && !(neighbour.m_60713_(this) && neighbour.m_61143_(OBELISK_DOWN) != down)) {
            return Blocks.f_50016_.m_49966_();
        }
        return state;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player,
                                              @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        BlockPos basePos = getBasePos(state, pos);
        if (!(level.m_7702_(basePos) instanceof ObeliskBlockEntity obelisk) || obelisk.isActivated()) {
            return InteractionResult.PASS;
        }
        obelisk.triggerClickAnimation();
        obelisk.activate();
        obelisk.setTicksUntilXp(TICKS_UNTIL_XP);
        level.m_5594_(null, basePos, SoundRegistry.OBELISK_POP.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        return InteractionResult.CONSUME;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, BlockState state) {
        // Only the base has a block entity.
        return state.m_61143_(OBELISK_DOWN) ? new ObeliskBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <E extends BlockEntity> BlockEntityTicker<E> m_142354_(@NotNull Level level, BlockState state, @NotNull BlockEntityType<E> type) {
        // Both sides tick: the server counts down, the client shows particles and starts the sound.
        return state.m_61143_(OBELISK_DOWN) ? m_152132_(type, BlockEntityRegistry.OBELISK_BLOCK_ENTITY.get(), ObeliskBlockEntity::tick) : null;
    }
}
