package dorlevia.legendary_additions.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * The mod's block tags, read from data/legendary_additions/tags/blocks/.
 */
public final class ModTags {

    private ModTags() {}

    /** Blocks a copper pipe connects to on any side. */
    public static final TagKey<Block> COPPER_PIPE_CONNECTABLE = blockTag("copper_pipe_connectable");
    /** Blocks a copper pipe above them connects to through their top. */
    public static final TagKey<Block> COPPER_PIPE_CONNECTABLE_TOP = blockTag("copper_pipe_connectable_top");
    /** In the Mushroom Kingdom players may break these; the tag wins over the unbreakable one. */
    public static final TagKey<Block> MUSHROOM_KINGDOM_BREAKABLE = blockTag("mushroom_kingdom_breakable");
    /** Instantly broken blocks that players may still not break in the Mushroom Kingdom. */
    public static final TagKey<Block> MUSHROOM_KINGDOM_UNBREAKABLE = blockTag("mushroom_kingdom_unbreakable");
    /** Blocks players cannot use in the Mushroom Kingdom. */
    public static final TagKey<Block> MUSHROOM_KINGDOM_NO_INTERACT = blockTag("mushroom_kingdom_no_interact");

    private static TagKey<Block> blockTag(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("legendary_additions", name));
    }
}
