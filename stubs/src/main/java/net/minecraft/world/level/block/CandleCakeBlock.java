/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.CandleCakeBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CandleCakeBlock extends Block {
    /** LIT */
    public static final BooleanProperty f_152850_ = BlockStateProperties.f_61443_;

    /**
     * Unlike the game's constructor, this one takes no cake block and sets no default LIT value.
     */
    public CandleCakeBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_152850_);
    }
}
