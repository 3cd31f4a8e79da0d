/*
 * A two-block chair: placing it needs room at pos.m_7494_(), where a CaptainChairTopBlock with the
 * same f_54117_ direction is then set, and interacting with it hands off to SeatEntity.create.
 * Removing it discards every SeatEntity inside its own cell (only when m_5776_() is false) and
 * clears the upper block if it is still a CaptainChairTopBlock, so the two halves and the seat are
 * removed together. f_54117_ is the only state property, and both rotation and mirroring transform
 * it.
 */
package dorlevia.legendary_additions.blocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.entities.SeatEntity;
import dorlevia.legendary_additions.registry.BlockRegistry;

public class CaptainChairBlock extends HorizontalDirectionalBlock {
    /**
     * Built once by getProperties() when the class loads, and shared by every instance made
     * through the no-argument constructor.
     */
    public static final BlockBehaviour.Properties properties = getProperties();

    public CaptainChairBlock() {
        super(properties);

    }

    public static BlockBehaviour.Properties getProperties() {
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60918_(SoundType.f_56736_).m_60913_(1.0f, 10.0f).m_60955_();
    }


    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player playerEntity, InteractionHand hand, BlockHitResult traceResult) {
        // Returns whatever SeatEntity.create yields, passing the fixed 0.4d and this chair's
        // f_54117_ direction along with the level, position and player.
        return SeatEntity.create(level, pos, 0.4d, playerEntity, state.m_61143_(f_54117_));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos topPos = context.m_8083_().m_7494_();
        // Yields null unless the state at topPos accepts this context (m_60629_) and topPos passes
        // the m_61937_ check; otherwise f_54117_ is set to the opposite (m_122424_) of
        // context.m_8125_(). Checking topPos here is what leaves room for the upper block written
        // in m_6807_.
        return level.m_8055_(topPos).m_60629_(context) && level.m_6857_().m_61937_(topPos) ? m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_()) : null;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // set top block to captain chair top block
        if (level.m_46859_(pos.m_7494_())) {
            // The m_46859_ check on the upper cell comes first, so this write is skipped if that
            // check fails; the upper block copies f_54117_ so both halves share one direction,
            // written with flag 2.
            level.m_7731_(pos.m_7494_(), BlockRegistry.CAPTAIN_CHAIR_TOP_BLOCK.get().m_49966_().m_61124_(CaptainChairTopBlock.f_54117_, state.m_61143_(f_54117_)), 2);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public void m_6810_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean isMoving) {
        super.m_6810_(state, level, pos, newState, isMoving);
        // Seat removal happens only where m_5776_() is false. The box covers exactly this chair's
        // cell, e.g. pos (3, 64, 5) gives (3, 64, 5) to (4, 65, 6), so seats belonging to
        // neighbouring chairs are left alone.
        if (!level.m_5776_()) {
            // delete seat entity
            List<SeatEntity> seats = level.m_45976_(SeatEntity.class,
                    new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1.0d, pos.m_123342_() + 1.0d, pos.m_123343_() + 1.0d));

            for (SeatEntity seat : seats) {
                seat.m_142687_(Entity.RemovalReason.DISCARDED);
            }
        }
        // Runs whatever m_5776_() returns, and only when the upper cell still holds a
        // CaptainChairTopBlock, so a different block that has since taken that cell is not
        // removed.
        if (level.m_8055_(pos.m_7494_()).m_60734_() instanceof CaptainChairTopBlock) {
            level.m_7471_(pos.m_7494_(), false);
        }

    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(f_54117_, rotation.m_55954_(state.m_61143_(f_54117_)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is expressed as a rotation: mirror.m_54846_ derives one from the current
        // f_54117_, and m_60717_ applies it to the whole state.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_)));
    }
}
