package dorlevia.legendary_additions.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dorlevia.legendary_additions.config.Config;

/** Client-side view of the trade reset rule and its cost. */
@OnlyIn(Dist.CLIENT)
public class ClientResetTradeInfo {
    private static boolean allowed = true;
    private static int cost = -1; // -1 = unknown, fall back to the config value

    public static void set(boolean isAllowed, int currentCost) {
        allowed = isAllowed;
        cost = currentCost;
    }

    public static void reset() {
        allowed = true;
        cost = -1;
    }

    public static boolean isAllowed() {
        return allowed;
    }

    public static int cost() {
        // A cost of 0 is used as sent; only negative values, such as the -1 that reset sets, fall
        // back to the config.
        return cost >= 0 ? cost : Config.Baked.resetTradeCostAmount;
    }
}
