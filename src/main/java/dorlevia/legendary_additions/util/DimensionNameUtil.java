package dorlevia.legendary_additions.util;

import java.util.Locale;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class DimensionNameUtil {

    private DimensionNameUtil() {}

    /**
     * The dimension's id path in title case, for example "Overworld", "The Nether" or, for
     * legendary_additions:mushroom_kingdom, "Mushroom Kingdom". Death records store this name, and
     * the death note maps it back to a key by comparing against every loaded level.
     */
    public static String pretty(ResourceKey<Level> dimension) {
        StringBuilder name = new StringBuilder();
        for (String word : dimension.m_135782_().m_135815_().split("[_/]")) {
            if (word.isEmpty())
                continue;
            if (name.length() > 0)
                name.append(' ');
            name.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return name.toString();
    }
}
