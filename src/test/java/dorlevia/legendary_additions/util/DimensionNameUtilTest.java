/*
 * Checks that DimensionNameUtil.pretty builds a display name from a dimension key's path alone,
 * whatever the namespace, by turning underscores into spaces and capitalizing each word.
 */
package dorlevia.legendary_additions.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class DimensionNameUtilTest {

    @Test
    void prettyTitleCasesTheIdPath() {
        assertEquals("Overworld", DimensionNameUtil.pretty(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"))));
        // Here the_nether becomes The Nether: each underscore-separated word gets an upper-case
        // first letter.
        assertEquals("The Nether", DimensionNameUtil.pretty(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_nether"))));
        assertEquals("Mushroom Kingdom", DimensionNameUtil.pretty(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("legendary_additions", "mushroom_kingdom"))));
    }
}
