/*
 * Block for a turning gear with a horizontal facing. Placement turns the gear toward the player,
 * and rotation and mirroring carry the facing through structure transforms. Each placed block gets
 * a GearBlockEntity drawn by an animated renderer, and PropellerBlock reuses all of this.
 */
package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dorlevia.legendary_additions.blockentities.GearBlockEntity;

/**
 * Turning gear. Its block entity starts the looping sound when it loads on the client, so the
 * block needs no ticker.
 */
public class GearBlock extends BaseEntityBlock {
    /**
     * Shares the horizontal facing property, so only the four compass directions are valid.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public GearBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60918_(SoundType.f_56742_)
                .m_60913_(2.0F, 6.0F).m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is the opposite of the player's horizontal facing, so a player looking north
        // places a gear facing south, toward them.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new GearBlockEntity(pos, state);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Turns the facing by the given rotation, so CLOCKWISE_90 makes a NORTH gear face EAST.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror's rotation for the current facing is applied through the rotate hook above.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }
}
