/*
 * When a server player opens a merchant trading menu, tells that player's client whether trade
 * resetting is allowed for the merchant and what it costs, through a ResetTradeInfoPacket. The
 * open handler only filters the event, while sendInfo does the work and takes the merchant
 * directly.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.mixin.MerchantMenuAccessor;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.ResetTradeInfoPacket;
import dorlevia.legendary_additions.util.ResetTradeCost;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class ResetTradeEvents {

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!Config.Baked.resetTradeEnabled || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Both checks are needed because the merchant is read through the mixin accessor, so the
        // menu must be a MerchantMenu that also implements MerchantMenuAccessor.
        if (!(event.getContainer() instanceof MerchantMenu) ||
                !(event.getContainer() instanceof MerchantMenuAccessor accessor)) {
            return;
        }
        sendInfo(player, accessor.getTrader());
    }

    public static void sendInfo(ServerPlayer player, Merchant merchant) {
        boolean allowed = ResetTradeCost.isAllowed(merchant);
        // The cost comes from ResetTradeCost only when the merchant is an entity; any other
        // merchant gets the flat configured amount.
        int cost = merchant instanceof Entity entity ? ResetTradeCost.cost(entity) : Config.Baked.resetTradeCostAmount;
        NetworkHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player), new ResetTradeInfoPacket(allowed, cost));
    }

}
