package dorlevia.legendary_additions.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dorlevia.legendary_additions.client.ClientResetTradeInfo;
import dorlevia.legendary_additions.mixin.MerchantMenuAccessor;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.ResetTradesMessage;
import dorlevia.legendary_additions.util.ResetTradeCost;

/**
 * The Reset Trades button beside the merchant screen. It asks the server to roll the merchant's
 * offers anew; the server checks the same rules again.
 */
@OnlyIn(Dist.CLIENT)
public class ResetTradeButton extends Button {
    private static final int WIDTH = 60;
    private static final int HEIGHT = 20;
    // Just right of the 276-pixel wide merchant screen, level with its top.
    private static final int OFFSET_X = 278;
    private static final int OFFSET_Y = 4;

    private final Player player;
    private final MerchantMenu menu;

    public ResetTradeButton(Player player, MerchantMenu menu, int guiLeft, int guiTop) {
        super(Button.m_253074_(Component.m_237113_("Reset"),
                        button -> NetworkHandler.INSTANCE.sendToServer(new ResetTradesMessage()))
                .m_252987_(guiLeft + OFFSET_X, guiTop + OFFSET_Y, WIDTH, HEIGHT));
        this.player = player;
        this.menu = menu;
    }

    /** Follows the screen when it moves, e.g. after a resize. */
    public void updatePosition(int guiLeft, int guiTop) {
        this.m_252865_(guiLeft + OFFSET_X);
        this.m_253211_(guiTop + OFFSET_Y);
    }

    /**
     * Shows the current cost and greys the button out while the player cannot pay it. Without a
     * cost item resetting is free.
     */
    public void checkEnabled() {
        Item costItem = ResetTradeCost.costItem();
        int cost = ClientResetTradeInfo.cost();
        this.m_93666_(Component.m_237113_(costItem == null || cost <= 0 ? "Reset" : "Reset (" + cost + ")"));
        this.f_93623_ = costItem == null || count(this.player.m_150109_(), costItem) >= cost;
    }

    /** A merchant that has gained any XP has traded, and its offers stay. */
    public boolean hasVillagerXp() {
        return this.menu instanceof MerchantMenuAccessor accessor && accessor.getTrader().m_7809_() > 0;
    }

    public boolean isAllowed() {
        return ClientResetTradeInfo.isAllowed();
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
}
