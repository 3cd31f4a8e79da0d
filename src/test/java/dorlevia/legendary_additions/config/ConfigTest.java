/*
 * Checks Config's two jobs. register adds exactly one ModConfig, built on COMMON_SPEC, to the
 * loading context. Baked.bakeCommon copies the loaded spec's values into static Baked fields. The
 * bake test writes only two values to a TOML file, so the others must match what the spec itself
 * returns.
 */
package dorlevia.legendary_additions.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {

    @Test
    void registersTheCommonSpec() {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(new EventBus());
        Config.register(context);

        List<ModConfig> configs = context.configs;
        assertEquals(1, configs.size());
        assertSame(Config.COMMON_SPEC, configs.get(0).getSpec());
    }

    @Test
    void bakeCopiesTheValuesReadFromTheFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("legendary_additions-common.toml");
        // The [xp] and [locator] sections place the two keys where the spec looks for them.
        Files.writeString(file, "[xp]\nobeliskXpAmount = 7\n[locator]\nplayerLocatorOnlyOnTab = true\n");
        Config.COMMON_SPEC.load(file);

        // The Baked fields are filled by this copy, so it has to come after the load to see the
        // file's values.
        Config.Baked.bakeCommon();

        assertEquals(7, Config.Baked.obeliskXpAmount);
        assertTrue(Config.Baked.playerLocatorOnlyOnTab);
        // Keys missing from the file are compared with the spec's own get() rather than with fixed
        // numbers.
        assertEquals(Config.OBELISK_XP_RADIUS.get(), Config.Baked.obeliskXpRadius);
        assertEquals(Config.RESET_TRADE_COST_ITEM.get(), Config.Baked.resetTradeCostItem);
        assertEquals(Config.RESET_TRADE_EXCLUDED_MERCHANTS.get(), Config.Baked.resetTradeExcludedMerchants);
    }
}
