/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.PipeBlock (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PipeBlock extends Block {
    /** NORTH */
    public static final BooleanProperty f_55148_ = BooleanProperty.m_61465_("north");
    /** EAST */
    public static final BooleanProperty f_55149_ = BooleanProperty.m_61465_("east");
    /** SOUTH */
    public static final BooleanProperty f_55150_ = BooleanProperty.m_61465_("south");
    /** WEST */
    public static final BooleanProperty f_55151_ = BooleanProperty.m_61465_("west");
    /** UP */
    public static final BooleanProperty f_55152_ = BlockStateProperties.f_61366_;
    /** DOWN */
    public static final BooleanProperty f_55153_ = BlockStateProperties.f_61367_;
    /** PROPERTY_BY_DIRECTION */
    public static final Map<Direction, BooleanProperty> f_55154_ = Map.of(Direction.NORTH, f_55148_, Direction.EAST, f_55149_,
            Direction.SOUTH, f_55150_, Direction.WEST, f_55151_, Direction.UP, f_55152_, Direction.DOWN, f_55153_);

    protected PipeBlock(float apothem, Properties properties) {
        // apothem is ignored; the game builds the per-connection shapes from it.
        super(properties);
    }
}
