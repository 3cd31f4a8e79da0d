/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.CrossCollisionBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CrossCollisionBlock extends Block implements SimpleWaterloggedBlock {
    /** NORTH */
    public static final BooleanProperty f_52309_ = PipeBlock.f_55148_;
    /** EAST */
    public static final BooleanProperty f_52310_ = PipeBlock.f_55149_;
    /** SOUTH */
    public static final BooleanProperty f_52311_ = PipeBlock.f_55150_;
    /** WEST */
    public static final BooleanProperty f_52312_ = PipeBlock.f_55151_;
    /** WATERLOGGED */
    public static final BooleanProperty f_52313_ = BlockStateProperties.f_61362_;

    protected CrossCollisionBlock(float nodeWidth, float extensionWidth, float nodeHeight, float extensionHeight,
            float collisionHeight, Properties properties) {
        // The five size arguments are ignored; the game builds outline and collision shapes from
        // them.
        super(properties);
    }
}
