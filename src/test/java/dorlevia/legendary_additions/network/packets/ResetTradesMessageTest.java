/*
 * Tests the trade reset message, in which a player with a merchant menu open asks the server to
 * reroll a villager's offers and pays from inventory slot 0. Setup builds the client, bakes the
 * common config, spawns a villager and opens a TradingMenu on the player's menu field, so the
 * handler can reach the villager through MerchantMenuAccessor. Config is baked again and the
 * client's reset info is cleared after each test, because both are static.
 */
package dorlevia.legendary_additions.network.packets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.client.ClientResetTradeInfo;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.mixin.MerchantMenuAccessor;
import dorlevia.legendary_additions.network.NetworkHandler;

public class ResetTradesMessageTest {
    private InProcessClient client;
    private Villager villager;

    /** The merchant menu as the game has it once the accessor mixin is applied. */
    public static final class TradingMenu extends MerchantMenu implements MerchantMenuAccessor {
        /**
         * Kept in a field so that getTrader can return the villager the menu was built for.
         */
        private final Merchant trader;

        public TradingMenu(Merchant trader) {
            super(trader);
            this.trader = trader;
        }

        @Override
        public Merchant getTrader() {
            return trader;
        }
    }

    @BeforeAll
    static void registries() {
        InProcessClient.registerModContent();
    }

    @BeforeEach
    void trade(@TempDir Path world) {
        client = new InProcessClient(world);
        // Baked before the villager is made, so the handler reads baked values.
        Config.Baked.bakeCommon();
        // The entity type is built inline with a 0.6 by 1.95 size instead of being taken from a
        // registry.
        villager = new Villager(new EntityType<>(Villager::new, MobCategory.MISC, EntityDimensions.m_20395_(0.6F, 1.95F)), client.level);
        client.level.m_7967_(villager);
        // The menu is opened by assigning the field directly, with no opening handshake.
        client.player.f_36096_ = new TradingMenu(villager);
    }

    @AfterEach
    void leave() {
        client.leave();
        Config.Baked.bakeCommon();
        ClientResetTradeInfo.reset();
    }

    @Test
    void eachResetCostsOneMoreAndAnUnpaidOneIsRefused() {
        // Ten items in slot 0 pay for the resets below.
        client.player.m_150109_().f_35974_.set(0, new ItemStack(Items.f_42616_, 10));
        MerchantOffers before = villager.m_6616_();

        // The first reset replaces the offers with a new object and takes 5 of the 10 items. The
        // client is then told the next reset costs 6.
        NetworkHandler.INSTANCE.sendToServer(new ResetTradesMessage());
        MerchantOffers rolled = villager.m_6616_();
        assertNotSame(before, rolled);
        assertEquals(5, client.player.m_150109_().m_8020_(0).m_41613_());
        assertEquals(6, ClientResetTradeInfo.cost());

        // The second reset would cost 6, but only 5 items are left, so it is refused: the offers
        // object is the same one and the count stays at 5.
        NetworkHandler.INSTANCE.sendToServer(new ResetTradesMessage());
        assertSame(rolled, villager.m_6616_());
        assertEquals(5, client.player.m_150109_().m_8020_(0).m_41613_());
    }
}
