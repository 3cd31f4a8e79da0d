/*
 * Ties waystone block events to the pearl storage kept by WaystonePearls. A waystone placed by a
 * player is marked empty, unless the abilities flag f_35937_ is set. Breaking a waystone clears
 * its record. When the config requires pearls, a main-hand right-click on a waystone with item
 * Items.f_42584_ inserts pearls. That right-click is cancelled on both sides, so the normal block
 * interaction never runs, but only the server changes counts, takes items, plays the sound and
 * syncs the state.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.integration.waystones.WaystonePearls;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class WaystonePearlEvents {

    private static final float SOUND_VOLUME = 0.6f;
    private static final float SOUND_PITCH = 1.2f;

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        // Placements by non-players never call setEmpty.
        if (!(event.getEntity() instanceof Player player) || player.m_150110_().f_35937_) {
            return;
        }
        if (!WaystonePearls.isWaystone(event.getPlacedBlock())) {
            return;
        }
        // The event gives a level accessor; only a full Level is passed on to WaystonePearls.
        if (event.getLevel() instanceof Level level) {
            WaystonePearls.setEmpty(level, event.getPos());
        }
    }

    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        if (!WaystonePearls.isWaystone(event.getState())) {
            return;
        }
        if (event.getLevel() instanceof Level level) {
            WaystonePearls.clear(level, event.getPos());
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        if (!Config.Baked.waystonePearlsRequired) {
            return;
        }
        if (event.getHand() != InteractionHand.MAIN_HAND || !stack.m_150930_(Items.f_42584_)) {
            return;
        }

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        if (!WaystonePearls.isWaystone(state)) {
            return;
        }

        // Cancelled before the side check so the client also skips the normal interaction and
        // reports SUCCESS.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // When m_6047_ is true the whole stack is offered, otherwise one item; a stack of 16
        // offers 16 or 1.
        int requested = player.m_6047_() ? stack.m_41613_() : 1;
        int inserted = WaystonePearls.insert(level, pos, requested);
        // insert returns how many it accepted. Zero or less means nothing fitted, so the player
        // gets the full message and keeps the items.
        if (inserted <= 0) {
            serverPlayer.m_5661_(
                    Component.m_237115_("chat.legendary_additions.waystone_pearls_full"), true);
            return;
        }

        // Only the accepted amount is removed: with 16 offered and 5 accepted, 11 stay in the
        // stack. The same f_35937_ flag checked at placement skips removal here.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(inserted);
        }
        level.m_5594_(null, pos, SoundEvents.f_215677_, SoundSource.BLOCKS,
                SOUND_VOLUME, SOUND_PITCH);
        // Synced after the stack change so the player sees the updated stored state.
        WaystonePearls.syncFor(serverPlayer, level, pos);
    }
}
