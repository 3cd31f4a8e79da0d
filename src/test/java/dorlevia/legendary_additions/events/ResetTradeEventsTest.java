/*
 * Checks that opening a merchant menu sends that player the reset-trade state. The test enables
 * the feature with a cost amount of 3, registers the mod's network messages, and starts a
 * TestWorld with ResetTradeEvents subscribed. A local client bound to the test player receives
 * whatever is sent. Posting PlayerContainerEvent.Open for a villager whose reset cost was
 * incremented twice must leave ClientResetTradeInfo allowed, with a cost of 5. That value matches
 * the configured 3 plus the two increments.
 */
package dorlevia.legendary_additions.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.client.ClientResetTradeInfo;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.mixin.MerchantMenuAccessor;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.util.ResetTradeCost;

class ResetTradeEventsTest {
    /** A merchant menu as the accessor mixin leaves it. */
    private static class TradeMenu extends MerchantMenu implements MerchantMenuAccessor {
        /**
         * getTrader returns the merchant the menu was built with. Code that reaches the villager
         * through MerchantMenuAccessor therefore gets this villager.
         */
        private final Merchant trader;

        TradeMenu(Merchant trader) {
            super(trader);
            this.trader = trader;
        }

        @Override
        public Merchant getTrader() {
            return trader;
        }
    }

    @TempDir
    Path folder;

    @AfterEach
    void leave() {
        // localClient is static. Clearing it stops later tests from routing messages to this
        // test's player.
        NetworkRegistry.localClient = null;
    }

    @Test
    void openingAMerchantTellsThatPlayerTheResetCost() {
        Config.Baked.resetTradeEnabled = true;
        Config.Baked.resetTradeCostAmount = 3;
        Config.Baked.resetTradeExcludedMerchants = List.of();
        // The messages are registered before the world and the local client exist, so the
        // handler's send has a registered message to use.
        NetworkHandler.register();
        TestWorld world = new TestWorld(folder, ResetTradeEvents.class);
        ServerPlayer player = world.player(world.overworld, false);
        // execute runs the work at once on the calling thread. The client-side info is therefore
        // set before post returns, and the asserts can read it straight away.
        NetworkRegistry.localClient = new NetworkRegistry.LocalClient() {
            @Override
            public ServerPlayer player() {
                return player;
            }

            @Override
            public void execute(Runnable work) {
                work.run();
            }
        };
        Villager villager = new Villager(new EntityType<>(Villager::new, MobCategory.MISC, EntityDimensions.m_20395_(0.6F, 1.95F)), world.overworld);
        ResetTradeCost.increment(villager);
        ResetTradeCost.increment(villager);
        // ClientResetTradeInfo holds static state. Resetting it means the asserts see only what
        // this menu opening sent.
        ClientResetTradeInfo.reset();

        world.bus.post(new PlayerContainerEvent.Open(player, new TradeMenu(villager)));

        assertTrue(ClientResetTradeInfo.isAllowed());
        assertEquals(5, ClientResetTradeInfo.cost());
    }
}
