package dorlevia.legendary_additions.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import dorlevia.legendary_additions.events.ResetTradeEvents;
import dorlevia.legendary_additions.mixin.MerchantMenuAccessor;
import dorlevia.legendary_additions.util.ModdedMerchantTradeUtil;
import dorlevia.legendary_additions.util.ResetTradeCost;

/**
 * Client → server: the Reset Trades button was pressed in the open merchant screen. The server
 * checks the same rules the button shows, takes the cost and rolls new offers.
 */
public class ResetTradesMessage {

    public static void encode(ResetTradesMessage msg, FriendlyByteBuf buf) {
    }

    public static ResetTradesMessage decode(FriendlyByteBuf buf) {
        return new ResetTradesMessage();
    }

    public static void handle(ResetTradesMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            context.enqueueWork(() -> reset(context.getSender()));
        }
        context.setPacketHandled(true);
    }

    private static void reset(ServerPlayer player) {
        if (player == null || !(player.f_36096_ instanceof MerchantMenu menu)
                || !(menu instanceof MerchantMenuAccessor accessor)) {
            return;
        }
        Merchant merchant = accessor.getTrader();
        // A merchant that has already traded (any XP) keeps its offers, as the button shows.
        if (!ResetTradeCost.isAllowed(merchant) || merchant.m_7809_() > 0) {
            return;
        }
        Entity entity = (Entity) merchant; // isAllowed only passes entities

        // The cost is checked before the reset and taken after it, so a failed reset costs nothing.
        Item costItem = ResetTradeCost.costItem();
        int cost = ResetTradeCost.cost(entity);
        if (costItem != null && count(player.m_150109_(), costItem) < cost) {
            return;
        }
        MerchantOffers offers = ModdedMerchantTradeUtil.reset(merchant);
        if (offers == null) {
            return;
        }
        if (costItem != null) {
            take(player.m_150109_(), costItem, cost);
        }
        ResetTradeCost.increment(entity);

        // The open screen only learns of the new offers through this resend.
        int level = merchant instanceof Villager villager ? villager.m_7141_().m_35576_() : 1;
        player.m_7662_(menu.f_38840_, offers, level, merchant.m_7809_(), merchant.m_7826_(), merchant.m_7862_());
        ResetTradeEvents.sendInfo(player, merchant);
    }

    private static int count(Inventory inventory, Item item) {
        int total = 0;
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (stack.m_150930_(item)) {
                total += stack.m_41613_();
            }
        }
        return total;
    }

    private static void take(Inventory inventory, Item item, int amount) {
        for (int slot = 0; slot < inventory.m_6643_() && amount > 0; slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (stack.m_150930_(item)) {
                int taken = Math.min(amount, stack.m_41613_());
                stack.m_41774_(taken);
                amount -= taken;
            }
        }
    }
}
