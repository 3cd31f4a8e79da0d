/*
 * When a player uses a stack of several records on a jukebox, this server-side right-click
 * listener waits until the click has been handled. It then trims the stack the jukebox ended up
 * holding down to a single item. The listener itself only filters the event and schedules the
 * work, and every change to the jukebox happens inside the queued task.
 */
package dorlevia.legendary_additions.events;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JukeboxStackFix {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Clicks on a client-side level return here, so the trimming runs only in the server
        // world.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        ItemStack held = event.getItemStack();
        // Single items and non-record items are ignored; only a record stack above one goes on.
        if (held.m_41613_() <= 1 || !(held.m_41720_() instanceof RecordItem)) return;

        BlockPos pos = event.getPos();
        // Nothing is queued unless the clicked block matches Blocks.f_50131_.
        if (!level.m_8055_(pos).m_60713_(Blocks.f_50131_)) return;

        // Queue the check on the server so it runs after the click has been handled.
        level.m_7654_().execute(() -> {
            BlockEntity be = level.m_7702_(pos);
            // The block entity is looked up again inside the task, because the block may differ by
            // the time the task runs.
            if (!(be instanceof JukeboxBlockEntity jukebox)) return;

            ItemStack inserted = jukebox.m_272036_();
            if (inserted.m_41613_() <= 1) return;

            // Keep only one in the slot; the leftover (count - 1) simply disappears.
            inserted.m_41764_(1);
            jukebox.m_6596_();
        });
    }
}
