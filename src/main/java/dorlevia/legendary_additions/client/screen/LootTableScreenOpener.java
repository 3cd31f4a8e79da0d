package dorlevia.legendary_additions.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Holds a loot table screen that was requested but not yet shown, so it can be
 * opened later from the main client thread.
 */
@OnlyIn(Dist.CLIENT)
public class LootTableScreenOpener {

    private static LootTableScreen pending;

    /** Queues up the screen to be opened later. */
    public static void open(BlockPos pos, String lootTable, boolean hasItems) {
        // Only one screen is held. A second call before it is shown replaces the first.
        pending = new LootTableScreen(pos, lootTable, hasItems);
    }

    public static boolean hasPending() {
        return pending != null;
    }

    /** Opens the pending screen, if any and if a player is present. Must be called from the main client thread. */
    public static void openPending() {
        LootTableScreen screen = pending;
        // Cleared before the player check, so a pending screen is discarded rather than kept when
        // no player is present.
        pending = null;
        if (screen != null && Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().m_91152_(screen);
        }
    }

    /** Drops any pending screen. */
    public static void clear() {
        pending = null;
    }
}
