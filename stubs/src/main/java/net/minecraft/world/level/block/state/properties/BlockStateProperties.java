/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.BlockStateProperties (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Only some of the game's properties; HORIZONTAL_FACING lists its values in another order than the
 * game's north, east, south, west.
 */
public class BlockStateProperties {
    /** OPEN */
    public static final BooleanProperty f_61446_ = BooleanProperty.m_61465_("open");
    /** UP */
    public static final BooleanProperty f_61366_ = BooleanProperty.m_61465_("up");
    /** DOWN */
    public static final BooleanProperty f_61367_ = BooleanProperty.m_61465_("down");
    /** WATERLOGGED */
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
    /** LIT */
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
    /** POWERED */
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
    /** FACING: all six directions. */
    public static final DirectionProperty f_61372_ = DirectionProperty.m_156018_("facing", Direction.values());
    /** HORIZONTAL_FACING */
    public static final DirectionProperty f_61374_ = DirectionProperty.m_156018_("facing",
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    /** ATTACH_FACE */
    public static final EnumProperty<AttachFace> f_61376_ = EnumProperty.m_61587_("face", AttachFace.class);
}
