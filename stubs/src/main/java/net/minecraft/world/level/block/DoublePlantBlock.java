/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.DoublePlantBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A two-block-tall plant: a lower and an upper half. */
public class DoublePlantBlock extends Block {
    /** HALF */
    public static final EnumProperty<DoubleBlockHalf> f_52858_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class);

    public DoublePlantBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_52858_, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52858_);
    }

    /** placeAt: the lower half at pos and the upper half above it. */
    public static void m_153173_(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        level.m_7731_(pos, state.m_61124_(f_52858_, DoubleBlockHalf.LOWER), flags);
        level.m_7731_(pos.m_7494_(), state.m_61124_(f_52858_, DoubleBlockHalf.UPPER), flags);
    }
}
