/*
 * Stops a specific item from another mod, the dragon horn, from being used on any block in the
 * mushroom kingdom dimension, and tells the player why. It runs at HIGH priority, so it sees the
 * click before handlers at default priority.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "legendary_additions")
public class MushroomKingdomDragonEvents {
    private static final ResourceLocation DRAGON_HORN = new ResourceLocation("iceandfire", "dragon_horn");
    private static final Component MESSAGE = Component.m_237113_("Dragons can't be released in this dimension")
            .m_130940_(ChatFormatting.RED);

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!event.getLevel().m_46472_().equals(MushroomKingdomEvents.MUSHROOM_KINGDOM)) return;

        ItemStack stack = event.getItemStack();
        // Empty stacks are skipped before the registry lookup.
        if (stack.m_41619_()) return;
        // The item is matched by registry id rather than by class. This means the other mod's
        // classes are never referenced, and the check simply fails if no item carries that id.
        if (!DRAGON_HORN.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))) return;

        // FAIL as the result plus cancelling stops the normal use of the item on the block.
        event.setCancellationResult(InteractionResult.FAIL);
        event.setCanceled(true);

        Player player = event.getEntity();
        // The cancel above applies on both sides, but the message is only sent when f_46443_ is
        // false.
        if (!event.getLevel().f_46443_) {
            player.m_5661_(MESSAGE, true);
        }
    }
}
