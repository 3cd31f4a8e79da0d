package dorlevia.legendary_additions.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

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
    void bakeCopiesEverySpecValue() {
        Config.Baked.obeliskXpAmount = -1;
        Config.Baked.obeliskXpRadius = -1;
        Config.Baked.resetTradeCostItem = null;
        Config.Baked.resetTradeExcludedMerchants = null;
        Config.Baked.playerLocatorOnlyOnTab = !Config.PLAYER_LOCATOR_ONLY_ON_TAB.get();

        Config.Baked.bakeCommon();

        assertEquals(Config.OBELISK_XP_AMOUNT.get(), Config.Baked.obeliskXpAmount);
        assertEquals(Config.OBELISK_XP_RADIUS.get(), Config.Baked.obeliskXpRadius);
        assertEquals(Config.RESET_TRADE_COST_ITEM.get(), Config.Baked.resetTradeCostItem);
        assertEquals(Config.RESET_TRADE_EXCLUDED_MERCHANTS.get(), Config.Baked.resetTradeExcludedMerchants);
        assertEquals(Config.PLAYER_LOCATOR_ONLY_ON_TAB.get(), Config.Baked.playerLocatorOnlyOnTab);
    }
}
