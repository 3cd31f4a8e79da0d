/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.DoorBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DoorBlock extends Block {
    /** OPEN */
    public static final BooleanProperty f_52727_ = BlockStateProperties.f_61446_;

    public DoorBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52727_);
    }

    /** setOpen */
    public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        if (state.m_60713_(this) && state.m_61143_(f_52727_) != open) {
            // Only the state change; the game's setOpen also plays the door sound and sends a
            // block game event.
            level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
        }
    }
}
