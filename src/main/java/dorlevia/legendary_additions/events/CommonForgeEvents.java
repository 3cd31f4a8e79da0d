/*
 * Forge-bus handlers that enforce the mythical dungeon effect, redirect obelisk mining to the
 * obelisk's base, register the mod's commands and resend experience after dimension changes. The
 * dungeon rule is applied at three points. Left-click and break events are cancelled for any
 * player with MobEffectRegistry.MYTHICAL_DUNGEON. Right-clicks while holding a BlockItem are
 * cancelled with a message. onEffectAdded only sends a notice when the effect is applied. The
 * obelisk redirect drives the client's Minecraft game mode, so it runs only when the level's
 * f_46443_ flag is set.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.game.ClientboundSetExperiencePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.blocks.ObeliskBlock;
import dorlevia.legendary_additions.commands.AbilityCommand;
import dorlevia.legendary_additions.commands.AirshipResetCommand;
import dorlevia.legendary_additions.commands.BellOfSorrowCommand;
import dorlevia.legendary_additions.commands.CinematicCommand;
import dorlevia.legendary_additions.commands.ColorizeCommand;
import dorlevia.legendary_additions.commands.DelayCommand;
import dorlevia.legendary_additions.commands.FadeCommand;
import dorlevia.legendary_additions.commands.MushroomKingdomCommand;
import dorlevia.legendary_additions.commands.NoxbethaCommand;
import dorlevia.legendary_additions.commands.PregenCommand;
import dorlevia.legendary_additions.commands.ResetDeathNoteCommand;
import dorlevia.legendary_additions.commands.ShakeCommand;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.registry.MobEffectRegistry;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonForgeEvents {

    @SubscribeEvent
    public static void onObeliskBreak(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        // basePos stays null unless the m_7500_ check fails, f_46443_ is set, the clicked block is
        // an ObeliskBlock and Config.Baked.obeliskBreakable is on; a null basePos skips the
        // redirect.
        BlockPos basePos = null;
        BlockPos pos = event.getPos();
        if (!player.m_7500_() && event.getLevel().f_46443_) {
            Block clickedBlock = event.getLevel().m_8055_(event.getPos()).m_60734_();

            if (clickedBlock instanceof ObeliskBlock && Config.Baked.obeliskBreakable) {
                BlockState state = event.getLevel().m_8055_(event.getPos());
                // The obelisk's getBasePos maps the clicked part's state and position to the
                // position of its base block.
                basePos = ((ObeliskBlock<?>) state.m_60734_()).getBasePos(state, pos);
            }
        }

        // Redirect the mining of any obelisk part to its base block
        if (basePos != null && !basePos.equals(pos)) {
            // A click on the base itself gives basePos equal to pos and is left alone. If f_91072_
            // is null, the click is neither cancelled nor redirected.
            if (Minecraft.m_91087_().f_91072_ != null) {
                // Cancelling stops the clicked part from being mined. The game mode is then
                // pointed at basePos, and m_105296_ chooses between the m_105269_ and m_105283_
                // calls.
                event.setCanceled(true);
                MultiPlayerGameMode playerController = Minecraft.m_91087_().f_91072_;
                if (!playerController.m_105296_())
                    playerController.m_105269_(basePos, player.m_6350_());
                else
                    playerController.m_105283_(basePos, player.m_6350_());
            }
        }

        // Checked after the redirect, so a dungeon player's click is cancelled whether or not an
        // obelisk was involved. Any redirect call has already been made by this point.
        if (event.getEntity().m_21023_(MobEffectRegistry.MYTHICAL_DUNGEON.get())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Cancels the break event itself for dungeon players, separately from the left-click
        // cancel above.
        if (event.getPlayer().m_21023_(MobEffectRegistry.MYTHICAL_DUNGEON.get())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        // Reacts only when the added effect is the dungeon effect and the entity is a player; it
        // sends the message and blocks nothing.
        if (event.getEffectInstance().m_19544_() == MobEffectRegistry.MYTHICAL_DUNGEON.get() && event.getEntity() instanceof Player player) {
            player.m_5661_(
                    Component.m_237113_("You are entering a mythical dungeon. No blocks can be placed or removed")
                            .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xffec4f))),
                    true
            );
        }
    }

    @SubscribeEvent
    public static void onBlockPlace(PlayerInteractEvent.RightClickBlock event) {
        if (event.getEntity().m_21023_(MobEffectRegistry.MYTHICAL_DUNGEON.get())) {
            ItemStack heldItem = event.getEntity().m_21120_(event.getHand());

            // Only held BlockItems are blocked, so using other items or clicking a block with a
            // non-block item goes ahead.
            if (heldItem.m_41720_() instanceof BlockItem) {
                event.getEntity().m_5661_(
                        Component.m_237113_("A powerful enchantment prevents you from altering this place")
                                .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x9b59b6))),
                        true
                );
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Registers twelve commands on the dispatcher this event supplies; adding a command means
        // adding one more register call here.
        ColorizeCommand.register(event.getDispatcher());
        ResetDeathNoteCommand.register(event.getDispatcher());
        PregenCommand.register(event.getDispatcher());
        CinematicCommand.register(event.getDispatcher());
        ShakeCommand.register(event.getDispatcher());
        FadeCommand.register(event.getDispatcher());
        DelayCommand.register(event.getDispatcher());
        BellOfSorrowCommand.register(event.getDispatcher());
        NoxbethaCommand.register(event.getDispatcher());
        MushroomKingdomCommand.register(event.getDispatcher());
        AirshipResetCommand.register(event.getDispatcher());
        AbilityCommand.register(event.getDispatcher());
    }

    /**
     * Re-syncs all three experience fields to the client on every dimension change.
     */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Entities that are not ServerPlayer are ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            player.f_8906_.m_9829_(new ClientboundSetExperiencePacket(
                    player.f_36080_,
                    player.f_36079_,
                    player.f_36078_));
        }
    }
}
