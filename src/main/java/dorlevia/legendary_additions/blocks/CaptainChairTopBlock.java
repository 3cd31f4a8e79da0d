package dorlevia.legendary_additions.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

/**
 * Upper half of the captain chair, placed by the CaptainChairBlock below it with the chair's
 * facing. Using it uses the chair; removing it removes the chair.
 */
public class CaptainChairTopBlock extends HorizontalDirectionalBlock {

    public CaptainChairTopBlock() {
        super(CaptainChairBlock.properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockState chair = level.m_8055_(pos.m_7495_());
        if (chair.m_60734_() instanceof CaptainChairBlock) {
            return chair.m_60734_().m_6227_(chair, level, pos.m_7495_(), player, hand, hit);
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean isMoving) {
        super.m_6810_(state, level, pos, newState, isMoving);
        // Only a real change of block takes the chair along; the type check leaves any other
        // block below alone.
        if (!newState.m_60713_(this) && level.m_8055_(pos.m_7495_()).m_60734_() instanceof CaptainChairBlock) {
            level.m_7471_(pos.m_7495_(), false);
        }
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(f_54117_, rotation.m_55954_(state.m_61143_(f_54117_)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_)));
    }
}
