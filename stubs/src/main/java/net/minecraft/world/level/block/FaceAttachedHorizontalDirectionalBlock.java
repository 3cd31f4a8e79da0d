/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public abstract class FaceAttachedHorizontalDirectionalBlock extends HorizontalDirectionalBlock {
    /** FACE */
    public static final EnumProperty<AttachFace> f_53179_ = BlockStateProperties.f_61376_;

    protected FaceAttachedHorizontalDirectionalBlock(Properties properties) {
        super(properties);
    }

    /** getStateForPlacement: on the clicked face; on floor or ceiling it faces the way the player looks. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clicked = context.m_43719_();
        if (clicked.m_122434_() == Direction.Axis.Y)
            return m_49966_().m_61124_(f_53179_, clicked == Direction.UP ? AttachFace.FLOOR : AttachFace.CEILING)
                    .m_61124_(f_54117_, context.m_8125_());
        return m_49966_().m_61124_(f_53179_, AttachFace.WALL).m_61124_(f_54117_, clicked);
    }
}
